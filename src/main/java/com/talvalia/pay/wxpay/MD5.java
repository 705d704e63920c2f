/*
 * Computes the MD5 digest of a byte array and returns it as a lowercase hexadecimal string, or
 * null if digesting throws. The class cannot be constructed from outside, so getMessageDigest is
 * its only public entry. It shares the same $change forwarding and access$super routing as the
 * other classes in this package.
 */
package com.talvalia.pay.wxpay;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

import java.security.MessageDigest;

public class MD5 {
	public static transient volatile IncrementalChange $change;
	public static final long serialVersionUID = 0L;

	/**
	 * Private so callers only use the static method.
	 */
	private MD5() {
		init$0();
	}

	public static final String getMessageDigest(byte[] buffer) {
		IncrementalChange change = $change;
		// A replacement implementation receives the buffer and its returned String is used
		// unchanged.
		if (change != null)
			return (String) change.access$dispatch("getMessageDigest.([B)Ljava/lang/String;", new Object[]{buffer});

		else {
			char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
					'9', 'a', 'b', 'c', 'd', 'e', 'f' };
			try {
				// A new MessageDigest is taken on each call, so calls share no digest state.
				MessageDigest mdTemp = MessageDigest.getInstance("MD5");
				mdTemp.update(buffer);
				byte[] md = mdTemp.digest();
				int j = md.length;
				// MD5 yields 16 bytes, so the result is 32 characters, two per byte.
				char str[] = new char[j * 2];
				int k = 0;
				for (int i = 0; i < j; i++) {
					byte byte0 = md[i];
					// >>> binds tighter than &, so the high nibble is shifted down then masked;
					// for byte 0xAB (-85) the int is 0xFFFFFFAB, shifted gives 0x0FFFFFFA, masked
					// gives 10, so 'a' is written, then 0xAB & 0xf = 11 gives 'b'.
					str[k++] = hexDigits[byte0 >>> 4 & 0xf];
					str[k++] = hexDigits[byte0 & 0xf];
				}
				return new String(str);
			} catch (Exception e) {
				// Any exception, including one from getInstance or update, is swallowed and
				// reported only as a null result, so callers must check for null.
				return null;
			}
		}

	}

	MD5(Object[] os, InstantReloadException e) {
		init$1(os, e);
	}

	// Routes hot-swapped code back to the superclass implementations
	public static Object access$super(MD5 md, String s, Object... os) {
		try {
			Object o;
			// Routes only the six Object methods; other hashes throw.
			switch (s.hashCode()) {
				case -2128160755:
					o = md.super$toString();
					break;
				case -1554832987:
					md.super$finalize();
					o = null;
					break;
				case -1021472056:
					md.super$wait(((Number) os[0]).longValue());
					o = null;
					break;
				case 244142972:
					md.super$wait();
					o = null;
					break;
				case 1814730534:
					{
						boolean equals = md.super$equals(os[0]);
						o = new Boolean(equals);
						break;
					}
				case 2025021518:
					o = md.super$clone();
					break;
				default:
					throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
							s, Integer.valueOf(s.hashCode()), "com/jack/pay/wxpay/MD5"));
			}
			return o;
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	private void init$0() {
		IncrementalChange change = $change;
		if (change != null) {
			Object[] os = (Object[]) change.access$dispatch("init$args.([Lcom/talvalia/pay/wxpay/MD5;[Ljava/lang/Object;)Ljava/lang/Object;",
					null, new Object[0]);
			Object[] os1 = (Object[]) os[0];
			init$1(os, null);
			os1[0] = this;
			change.access$dispatch("init$body.(Lcom/talvalia/pay/wxpay/MD5;[Ljava/lang/Object;)V", os1);
		}
	}

	private void init$1(Object[] os, InstantReloadException e) {
		try {
			String s = (String) os[1];
			// Any selector hash other than the two listed throws InstantReloadException.
			switch (s.hashCode()) {
				case -1968665286:
					break;
				case 1974964244:
					init$0();
					break;
				default:
					throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
							s, Integer.valueOf(s.hashCode()), "com/jack/pay/wxpay/MD5"));
			}
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}

	private String super$toString() {
		return super.toString();
	}

	private void super$finalize() throws Throwable {
		super.finalize();
	}

	private void super$wait(long p0) throws InterruptedException {
		super.wait(p0);
	}

	private void super$wait() throws InterruptedException {
		super.wait();
	}

	private boolean super$equals(Object p0) {
		return super.equals(p0);
	}

	private Object super$clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
