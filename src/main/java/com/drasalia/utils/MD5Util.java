/*
 * Computes MD5 digests as hex strings for strings, byte arrays and files, and makes random UUID
 * strings. The string and file paths both end in MessageDigest followed by HexDump.toHex.
 */
package com.drasalia.utils;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.UUID;

public class MD5Util {
	public static String getStringMD5(String s) {
		// Null, empty or whitespace-only input returns null; any other input is hashed as its
		// UTF-8 bytes by getMD5.
		if (s == null || s.trim().length() < 1) {
			return null;
		}
		try {
			return getMD5(s.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	public static String getMD5(byte[] bytes) {
		try {
			return HexDump.toHex(MessageDigest.getInstance("MD5").digest(bytes));
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	/**
	 * Reads the file in 4096-byte chunks, so it is never loaded whole; any failure, such as a
	 * missing file, is printed and null is returned.
	 */
	public static String getStreamMD5(String filePath) {
		InputStream inputStream = null;
		String digestString = null;

		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			inputStream = new BufferedInputStream(new FileInputStream(filePath));
			byte[] buffer = new byte[4096];
			int read = 0;
			while ((read = inputStream.read(buffer)) > 0) {
				digest.update(buffer, 0, read);
			}
			inputStream.close();
			// Nulling the stream after a successful close keeps the finally block from closing it
			// a second time.
			inputStream = null;
			byte[] md5sum = digest.digest();
			digestString = HexDump.toHex(md5sum);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		}
		return digestString;
	}

	public static String getUUID() {
		return UUID.randomUUID().toString();
	}
}
