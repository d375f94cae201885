/*
 * Lists the map apps a user can navigate with and starts driving directions in the chosen one.
 * navigate stores the start point in the static currentLocation, then dispatchNavigate picks a
 * builder by type. Each builder reads currentLocation, forms a URI for its target and starts a
 * view intent. Points are taken as BD-09: the Baidu targets get them unchanged, while the GaoDe
 * and Tencent targets get copies converted to GCJ-02.
 */
package com.garvaria.utils.navigate;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.garteTix.FBLatLng;

import java.util.ArrayList;

public class FBNavigateUtil {
    /**
     * Start point of the last navigate call, shared by all instances. The builders read it, so it
     * must be set before any of them runs.
     */
    public static FBLatLng currentLocation;

    private Context context;

    public FBNavigateUtil(Context context) {
        this.context = context;
    }

    /**
     * Returns the installed targets in enum order, each labelled with its app name, and always
     * appends the web option last. For example, with only the Tencent package installed, the list
     * holds that option and the web option.
     */
    public ArrayList<NavigateOption> getNavigateApps() {
        ArrayList<NavigateOption> navigateOptions = new ArrayList<>();
        for (NavigateType navigateType : NavigateType.values()) {
            // The web option has no package, so it skips the install check and is added after the
            // loop.
            if (navigateType.equals(NavigateType.NavigateType_BaiDuWeb)) {
                continue;
            }

            // A null or empty label means the package is not installed, so that type is left out.
            String appName = this.getAppLabel(navigateType.getPackageName());
            if (appName != null && !appName.isEmpty()) {
                NavigateOption navigateOption = new NavigateOption();
                navigateOption.type = navigateType;
                navigateOption.label = appName;
                navigateOptions.add(navigateOption);
            }
        }

        NavigateOption navigateOption = new NavigateOption();
        navigateOption.type = NavigateType.NavigateType_BaiDuWeb;
        navigateOption.label = "百度地图Web版";
        navigateOptions.add(navigateOption);

        return navigateOptions;
    }

    public void navigate(NavigateType type, NavigatePoint currentPosition, NavigatePoint destination, String city) {
        // Only the coordinates and the city are stored; the current point's name is not used by
        // any builder.
        currentLocation = new FBLatLng();
        currentLocation.latitude = currentPosition.latitude;
        currentLocation.longitude = currentPosition.longitude;
        currentLocation.cityName = city;

        this.dispatchNavigate(type, destination);
    }

    private void dispatchNavigate(NavigateType type, NavigatePoint destination) {
        switch (type) {
            case NavigateType_GaoDe:
                navigateGaoDe(destination);
                break;
            case NavigateType_BaiDu:
                navigateBaiDu(destination);
                break;
            case NavigateType_BaiDuWeb:
                navigateBaiDuWeb(destination);
                break;
            case NavigateType_Tencent:
                navigateTencent(destination);
                break;
            default:
                break;
        }
    }

    /**
     * Returns the installed app's label, or null when the package is not found. getPackageInfo
     * throws for a missing package, and the exception is caught and logged.
     */
    private String getAppLabel(String packageName) {
        PackageManager mPackageManager = this.context.getPackageManager();
        try {
            PackageInfo info = mPackageManager.getPackageInfo(packageName, 0);
            if (info != null) {
                return info.applicationInfo.loadLabel(mPackageManager).toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private void navigateBaiDu(NavigatePoint destination) {
        // Baidu takes the BD-09 values unchanged. For example, a start of lat 30.1 and lng 120.2
        // becomes "|latlng:30.1,120.2" after the fixed origin name.
        String currentParam = "|latlng:"+currentLocation.latitude+","+currentLocation.longitude;
        String destParam = "&destination=name:"+destination.name;
        destParam += "|latlng:"+destination.latitude+","+destination.longitude;

        Uri uri = Uri.parse("bdapp://map/direction?origin=name:我的位置" + currentParam + destParam + "&mode=driving&src=AppflashBox");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Limiting the intent to the Baidu package keeps the URI from opening in any other app.
        intent.setPackage("com.baidu.BaiduMap");

        context.startActivity(intent);
    }

    private void navigateGaoDe(NavigatePoint destination) {
        // 高德地图传gcj-02坐标系
        NavigatePoint currentGaoDe = new NavigatePoint();
        currentGaoDe.name = "我的位置";
        currentGaoDe.latitude = currentLocation.latitude;
        currentGaoDe.longitude = currentLocation.longitude;
        convertBd09ToGcj02(currentGaoDe);
        // The conversion works in place, so it is applied to a copy of the caller's destination.
        destination = copyPoint(destination);
        convertBd09ToGcj02(destination);

        String currentParam = "&slat="+currentGaoDe.latitude+"&slon="+currentGaoDe.longitude+"&sname="+currentGaoDe.name;
        String destParam = "&dlat="+destination.latitude+"&dlon="+destination.longitude+"&dname="+destination.name;
        Uri uri = Uri.parse("androidamap://route?sourceApplication=AppflashBox" + currentParam + destParam + "&dev=0&m=0&t=2");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.autonavi.minimap");

        context.startActivity(intent);
    }

    private void navigateTencent(NavigatePoint destination) {
        // 腾讯地图传gcj-02坐标系
        NavigatePoint currentTencent = new NavigatePoint();
        currentTencent.name = "我的位置";
        currentTencent.latitude = currentLocation.latitude;
        currentTencent.longitude = currentLocation.longitude;
        convertBd09ToGcj02(currentTencent);
        destination = copyPoint(destination);
        convertBd09ToGcj02(destination);

        // Both points are written latitude first, then longitude, after conversion.
        String fromParam = "&from="+currentTencent.name+"&fromcoord="+currentTencent.latitude+","+currentTencent.longitude;
        String toParam = "&to="+destination.name+"&tocoord="+destination.latitude+","+destination.longitude;
        Uri uri = Uri.parse("sosomap://map/routeplan?type=drive" + fromParam + toParam + "&referer=AppflashBox");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.tencent.map");

        context.startActivity(intent);
    }

    private void navigateBaiDuWeb(NavigatePoint destination) {
        // The web form passes BD-09 values with coord_type bd09ll and uses the stored city as the
        // region, so no conversion is done.
        String currentParam = "name:我的位置|latlng:"+currentLocation.latitude+","+currentLocation.longitude;
        String destParam = "name:"+destination.name + "|latlng:"+destination.latitude+","+destination.longitude;

        Uri uri = Uri.parse("http://api.map.baidu.com/direction?origin="+currentParam+"&destination="+destParam+"&region="+currentLocation.cityName+"&mode=driving&output=html&coord_type=bd09ll&src=AppflashBox");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(0);

        context.startActivity(intent);
    }

    /**
     * Converts a BD-09 point to GCJ-02 in place. It removes the fixed offsets, then corrects
     * radius and angle with small sine and cosine terms. For example, lng 0.0065 and lat 0.006
     * give x = y = 0, so z is 0 and the result is 0, 0.
     */
    private void convertBd09ToGcj02(NavigatePoint point) {
        final double X_PI = Math.PI * 3000.0 / 180.0;
        double x = point.longitude - 0.0065;
        double y = point.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        double lng = z * Math.cos(theta);
        double lat = z * Math.sin(theta);

        point.longitude = lng;
        point.latitude = lat;
    }

    /**
     * Copies coordinates and name, so converting the copy leaves the caller's point unchanged.
     */
    private NavigatePoint copyPoint(NavigatePoint point) {
        NavigatePoint copy = new NavigatePoint();
        copy.latitude = point.latitude;
        copy.longitude = point.longitude;
        copy.name = point.name;
        return copy;
    }

    /**
     * Each constant holds the package that is checked for installation and set on the intent; the
     * web constant's empty package is never checked.
     */
    public enum NavigateType {
        NavigateType_GaoDe("com.autonavi.minimap"),
        NavigateType_BaiDu("com.baidu.BaiduMap"),
        NavigateType_Tencent("com.tencent.map"),
        NavigateType_BaiDuWeb("");

        private String packageName = "";
        private NavigateType(String packageName) {
            this.packageName = packageName;
        }

        public String getPackageName() {
            return this.packageName;
        }
    }

    public static class NavigatePoint {
        public double latitude = 0.0;
        public double longitude = 0.0;
        public String name;
    }

    /**
     * Inner class, so each option must be created through an FBNavigateUtil instance, as
     * getNavigateApps does.
     */
    public class NavigateOption {
        public String label;
        public NavigateType type;
    }
}
