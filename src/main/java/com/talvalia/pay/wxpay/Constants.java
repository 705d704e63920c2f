/*
 * Holds the app-level string constants for the payment code; APP_ID is the value AppRegister
 * passes to registerApp. The class carries the same $change forwarding, access$super and
 * init$0/init$1 constructor routing as AppRegister, with access$super limited to the Object
 * methods.
 */
package com.talvalia.pay.wxpay;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

public class Constants {
	/**
	 * When set, the constructor forwards to the replacement instead of running its own body.
	 */
	public static transient volatile IncrementalChange $change;
	public static final long serialVersionUID = 0L;

	/**
	 * Read by AppRegister on every broadcast, so changing it changes the id the app is registered
	 * under.
	 */
	public static final String APP_ID = "YOUR_APP_ID";
	public static final String API_KEY = "YOUR_API_KEY";
	public static final String MCH_ID = "YOUR_MCH_ID";

	public Constants() {
		init$0();
	}

	Constants(Object[] os, InstantReloadException e) {
		init$1(os, e);
	}

	// Routes hot-swapped code back to the superclass implementations
	public static Object access$super(Constants constants, String s, Object... os) {
		try {
			Object o;
			// Only six Object methods are routed here; any other signature hash falls to the
			// exception below.
			switch (s.hashCode()) {
				case -2128160755:
					o = constants.super$toString();
					break;
				case -1554832987:
					constants.super$finalize();
					o = null;
					break;
				case -1021472056:
					constants.super$wait(((Number) os[0]).longValue());
					o = null;
					break;
				case 244142972:
					constants.super$wait();
					o = null;
					break;
				case 1814730534:
					{
						boolean equals = constants.super$equals(os[0]);
						o = new Boolean(equals);
						break;
					}
				case 2025021518:
					o = constants.super$clone();
					break;
				default:
					throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
							s, Integer.valueOf(s.hashCode()), "com/talvalia/pay/wxpay/Constants"));
			}
			return o;
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Does nothing unless $change is set, in which case construction is split into the init$args
	 * and init$body calls to the replacement.
	 */
	private void init$0() {
		IncrementalChange change = $change;
		if (change != null) {
			Object[] os = (Object[]) change.access$dispatch("init$args.([Lcom/talvalia/pay/wxpay/Constants;[Ljava/lang/Object;)Ljava/lang/Object;",
					null, new Object[0]);
			Object[] os1 = (Object[]) os[0];
			init$1(os, null);
			os1[0] = this;
			change.access$dispatch("init$body.(Lcom/talvalia/pay/wxpay/Constants;[Ljava/lang/Object;)V", os1);
		}
	}

	private void init$1(Object[] os, InstantReloadException e) {
		try {
			String s = (String) os[1];
			// Any selector hash other than the two listed throws InstantReloadException, wrapped
			// through rethrow$.
			switch (s.hashCode()) {
				case -1968665286:
					break;
				case 733777925:
					init$0();
					break;
				default:
					throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
							s, Integer.valueOf(s.hashCode()), "com/talvalia/pay/wxpay/Constants"));
			}
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		// Unchecked cast; the throwable escapes without being wrapped.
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
