/*
 * Maps a numeric pay type code to its Chinese display name using a fixed switch.
 */
package com.garvaria.utils;

public class PayTypeUtil {
    public static String getPayTypeName(int payType) {
        String type = "";
        // Codes 5, 6 and any other unlisted value leave the empty string in place.
        switch (payType) {
            case 1:
                type = "余额支付";
                break;
            case 2:
                type = "微信支付";
                break;
            case 3:
                type = "支付宝支付";
                break;
            case 4:
                type = "银联支付";
                break;
            case 7:
                type = "企业支付";
                break;
        }

        return type;
    }
}
