/*
 * Stand-in for com.baidu.location.LocationClientOption of the Baidu Location SDK (not served by any
 * registry): holds the options; the stand-in LocationClient uses only the scan span.
 */
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    protected LocationMode locationMode = LocationMode.Hight_Accuracy;
    protected boolean openGps;
    protected String coorType = "gcj02";
    protected String addrType = "noaddr";
    protected int scanSpan;
    protected boolean isNeedAddress;
    protected boolean locationNotify;
    protected boolean isNeedLocationDescribe;
    protected boolean ignoreKillProcess = true;
    protected boolean enableSimulateGps;

    public void setLocationMode(LocationMode mode) { this.locationMode = mode; }
    public void setOpenGps(boolean open) { this.openGps = open; }
    public void setCoorType(String coorType) { this.coorType = coorType; }
    public void setAddrType(String addrType) { this.addrType = addrType; }
    public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }
    public void setIsNeedAddress(boolean need) { this.isNeedAddress = need; }
    public void setLocationNotify(boolean notify) { this.locationNotify = notify; }
    public void setIsNeedLocationDescribe(boolean need) { this.isNeedLocationDescribe = need; }
    public void setIgnoreKillProcess(boolean ignore) { this.ignoreKillProcess = ignore; }
    public void setEnableSimulateGps(boolean enable) { this.enableSimulateGps = enable; }

    public int getScanSpan() { return scanSpan; }
}
