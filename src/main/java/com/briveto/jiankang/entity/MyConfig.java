/*
 * Keeps app-wide switches as public static booleans, so every part of the program reads and writes
 * one shared copy rather than a per-instance value. An instance carries only the hook wiring the
 * entity classes use: a constructor that consults $change through initDefault, and an access$super
 * bridge to Object's methods.
 */
package com.briveto.jiankang.entity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

public class MyConfig {
	public static transient volatile IncrementalChange $change;
	public static final long serialVersionUID = 0;
	/**
	 * These defaults apply when the class loads: the first four start true and the two isReg flags
	 * start false. Nothing in this class changes or saves them afterwards.
	 */
	public static boolean AutoLogin = true;
	public static boolean RemeberMe = true;
	public static boolean canPush = true;
	public static boolean isFirst = true;
	public static boolean isRegUserJpush = false;
	public static boolean isRegVisitorJpush = false;

	/**
	 * Creating an instance sets none of the flags, and with no hook it does nothing.
	 */
	public MyConfig() {
		initDefault();
	}

	MyConfig(Object[] args, InstantReloadException marker) {
		initFromArgs(args, marker);
	}

	// Lets a hot-swapped version of this class reach the superclass methods.
	public static Object access$super(MyConfig config, String name, Object... args) {
		try {
			Object result;
			// Same hash-based dispatch as the other entity classes. A boolean from equals is
			// boxed, and void calls return null.
			switch (name.hashCode()) {
			case -2128160755:
				result = config.super$toString();
				break;
			case -1554832987:
				config.super$finalize();
				result = null;
				break;
			case -1021472056:
				config.super$wait(((Number) args[0]).longValue());
				result = null;
				break;
			case 244142972:
				config.super$wait();
				result = null;
				break;
			case 1814730534: {
				boolean equals = config.super$equals(args[0]);
				result = new Boolean(equals);
				break;
			}
			case 2025021518:
				result = config.super$clone();
				break;
			// Unknown names fail with InstantReloadException carrying the name, its hash and this
			// class's path.
			default:
				throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
						name, Integer.valueOf(name.hashCode()), "com/briveto/jiankang/entity/MyConfig"));
			}
			return result;
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	/**
	 * Fetches arguments from init$args, runs the chain named in slot 1, then places this in slot 0
	 * before init$body.
	 */
	private void initDefault() {
		IncrementalChange change = $change;
		if (null != change) {
			Object[] args = (Object[]) change.access$dispatch(
					"init$args.([Lcom/briveto/jiankang/entity/MyConfig;[Ljava/lang/Object;)Ljava/lang/Object;",
					null, new Object[0]);
			Object[] bodyArgs = (Object[]) args[0];
			initFromArgs(args, null);
			bodyArgs[0] = this;
			change.access$dispatch("init$body.(Lcom/briveto/jiankang/entity/MyConfig;[Ljava/lang/Object;)V", bodyArgs);
		}
	}

	// Runs the constructor chain picked by the hot-swapped class.
	private void initFromArgs(Object[] args, InstantReloadException marker) {
		try {
			String name = (String) args[1];
			// One hash leaves construction as it is; the other repeats initDefault.
			switch (name.hashCode()) {
			case -1968665286:
				break;
			case 255587189:
				initDefault();
				break;
			default:
				throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
						name, Integer.valueOf(name.hashCode()), "com/briveto/jiankang/entity/MyConfig"));
			}
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}

	private String super$toString() {
		return super.toString();
	}

	private void super$finalize() throws Throwable {
		super.finalize();
	}

	private void super$wait(long timeout) throws InterruptedException {
		super.wait(timeout);
	}

	private void super$wait() throws InterruptedException {
		super.wait();
	}

	private boolean super$equals(Object other) {
		return super.equals(other);
	}

	/**
	 * Throws CloneNotSupportedException, since MyConfig does not implement Cloneable.
	 */
	private Object super$clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
