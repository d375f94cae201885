/*
 * Hashes the UTF-8 bytes of a string with MD5 and returns the 16-byte digest as 32 uppercase hex
 * characters.
 */
package air.com.net;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 功能描述 MD5 摘要：返回32位十六进制字符串
 */
public class MD5 {

	public String getMD5ofStr(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff keeps negative bytes in 0..255, so -1 prints as "FF", and %02X
				// keeps leading zeros, so 10 prints as "0A".
				hex.append(String.format("%02X", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
