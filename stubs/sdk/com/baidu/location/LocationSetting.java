/*
 * Stand-in for the Baidu Location SDK (com.baidu.location), which no registry serves.
 * Not an SDK class: the one place where the stand-ins read the device position, from the Java
 * system properties flashbox.location.latitude, flashbox.location.longitude and
 * flashbox.location.city (defaults: Shenzhen). LocationClient and the geocoder both answer from it.
 */
package com.baidu.location;

public final class LocationSetting {

    public static final double DEFAULT_LATITUDE = 22.543099;
    public static final double DEFAULT_LONGITUDE = 114.057868;
    public static final String DEFAULT_CITY = "深圳市";

    private LocationSetting() {
    }

    public static double latitude() {
        return number("flashbox.location.latitude", DEFAULT_LATITUDE);
    }

    public static double longitude() {
        return number("flashbox.location.longitude", DEFAULT_LONGITUDE);
    }

    public static String city() {
        String city = System.getProperty("flashbox.location.city");
        return (city == null || city.trim().isEmpty()) ? DEFAULT_CITY : city.trim();
    }

    private static double number(String key, double fallback) {
        String value = System.getProperty(key);
        if (value == null || value.trim().isEmpty()) return fallback;
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
