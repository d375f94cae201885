/*
 * Stand-in for the Weibo SDK's Base64 utility, com.sina.weibo.sdk.c.c in the app's shrunk copy
 * (not served by any registry): b(byte[]) encodes to standard Base64 without line breaks, as
 * characters, through android.util.Base64.
 */
package com.sina.weibo.sdk.c;

import android.util.Base64;

public class c {
    public static char[] b(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP).toCharArray();
    }
}
