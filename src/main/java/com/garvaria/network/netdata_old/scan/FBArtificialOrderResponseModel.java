/*
 * Response model holding package, service, order and coupon fields: a package name, service names
 * and price, a list of service items, an order id, one coupon, a coupon list and a coupon count.
 * Every accessor stores or returns its field as is, so the list getters hand back the stored list
 * object itself. couponNum is a separate int that is never derived from couponList, so the two can
 * disagree unless the code filling them keeps them equal.
 */
package com.garvaria.network.netdata_old.scan;

import com.garvaria.network.netdata_old.personaldata.FBRedEnvelopeDataInfo;
import com.garvaria.network.response.FBBaseResponseModel;

import java.util.ArrayList;
import java.util.List;

public class FBArtificialOrderResponseModel extends FBBaseResponseModel {

    private String pacakgeServiceNames = "";
    private String packageName = "";
    private double packagePrice = 0.0;
    /**
     * Starts null, like couponInfo and couponList, so check for null before use.
     */
    private List<FBServiceItemsDataInfo> serviceEnts = null;
    private String orderId = "";
    private FBRedEnvelopeDataInfo couponInfo = null;
    /**
     * Typed as ArrayList rather than List, so setCouponList accepts only an ArrayList or a
     * subclass of it.
     */
    private ArrayList<FBRedEnvelopeDataInfo> couponList = null;
    private int couponNum = 0;

    public String getPacakgeServiceNames() {
        return pacakgeServiceNames;
    }

    public void setPacakgeServiceNames(String pacakgeServiceNames) {
        this.pacakgeServiceNames = pacakgeServiceNames;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public double getPackagePrice() {
        return packagePrice;
    }

    public void setPackagePrice(double packagePrice) {
        this.packagePrice = packagePrice;
    }

    public List<FBServiceItemsDataInfo> getServiceEnts() {
        return serviceEnts;
    }

    public void setServiceEnts(List<FBServiceItemsDataInfo> serviceEnts) {
        this.serviceEnts = serviceEnts;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public FBRedEnvelopeDataInfo getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(FBRedEnvelopeDataInfo couponInfo) {
        this.couponInfo = couponInfo;
    }

    public ArrayList<FBRedEnvelopeDataInfo> getCouponList() {
        return couponList;
    }

    public void setCouponList(ArrayList<FBRedEnvelopeDataInfo> couponList) {
        this.couponList = couponList;
    }

    public int getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(int couponNum) {
        this.couponNum = couponNum;
    }
}
