/*
 * Computes the MD5 hash of a string as 32 lowercase hex characters. It returns an empty string if
 * MD5 is unavailable.
 */
package com.welsafen.softwaresolutions.connect.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptionHelper {

	public static final String md5(final String s) {
		final String MD5 = "MD5";
		try {
			MessageDigest digest = MessageDigest.getInstance(MD5);
			// A null input hashes zero bytes instead of throwing.
			if ( s != null ) {
				// getBytes uses the platform default charset, so non-ASCII text can hash
				// differently on different platforms.
				digest.update(s.getBytes());
			}
			byte messageDigest[] = digest.digest();
			StringBuilder hexString = new StringBuilder();
			for (byte aMessageDigest : messageDigest) {
				// Masking with 0xFF turns a negative byte into the range 0-255, and the padding
				// keeps two digits per byte, so 0x0A becomes "0a".
				String h = Integer.toHexString(0xFF & aMessageDigest);
				while (h.length() < 2)
					h = "0" + h;
				hexString.append(h);
			}
			return hexString.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}
}
