/*
 * Stand-in for the ZBar JNI wrapper com.zbar.lib.ZbarManager (native libzbar, not served by any
 * registry). decode really decodes: the luminance (Y) bytes it is given, cropped to the given
 * rectangle when isCrop is set, are read with ZXing core (MultiFormatReader, QR codes and the 1D
 * formats). It answers the code's text, or null when nothing is found, as the native call does.
 */
package com.zbar.lib;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

public class ZbarManager {

    public String decode(byte[] data, int width, int height, boolean isCrop, int x, int y, int cwidth, int cheight) {
        if (data == null || width <= 0 || height <= 0 || data.length < width * height) return null;
        int left = 0;
        int top = 0;
        int cropWidth = width;
        int cropHeight = height;
        if (isCrop) {
            left = Math.max(0, Math.min(x, width - 1));
            top = Math.max(0, Math.min(y, height - 1));
            cropWidth = Math.max(1, Math.min(cwidth, width - left));
            cropHeight = Math.max(1, Math.min(cheight, height - top));
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(
                data, width, height, left, top, cropWidth, cropHeight, false);
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        MultiFormatReader reader = new MultiFormatReader();
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            return result.getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
