/*
 * Stand-in for the byte encoder coder.encode.ByteEncoder (origin unknown, not served by any
 * registry), used by the older avatar upload to turn the JPEG bytes into text, as the newer upload
 * does with the Weibo SDK's Base64: encode(byte[]) is standard Base64 without line breaks, through
 * android.util.Base64.
 */
package coder.encode;

import android.util.Base64;

public class ByteEncoder {
    public String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
