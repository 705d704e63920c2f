/*
 * Copies an InputStream into memory 4 KB at a time and returns the bytes.
 */
package com.briveto.jiankang.until;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamTool {

	/**
	 * Reads the stream to its end and closes it.
	 */
	public static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int len;
		try {
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} finally {
			// Runs even when a read throws, before that exception propagates.
			in.close();
		}
		// An empty stream gives a zero-length array.
		return out.toByteArray();
	}
}
