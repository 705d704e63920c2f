/*
 * Holds an id, a name and a list of strings called month, with no Serializable marker. The
 * no-argument constructor and each accessor read the static $change field once. A null value means
 * the fields are used directly. A non-null value sends the call to access$dispatch with the
 * method's signature string. access$super reaches the inherited Object methods through private
 * super$ helpers, and rethrow lets any caught Throwable pass up unchanged.
 */
package com.briveto.jiankang.entity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

import java.util.ArrayList;

public class VipType {

	// Set by Instant Run when a changed version of this class is loaded
	public static transient volatile IncrementalChange $change;
	private String id;
	private String name;
	private ArrayList<String> month;

	/**
	 * With $change null nothing runs, so id, name and month all start null.
	 */
	public VipType() {
		dispatchConstructor();
	}

	/**
	 * 获得 id属性的值
	 * @return 值
	 */
	public String getId() {
		IncrementalChange change = $change;
		if (change != null) {
			return (String) change.access$dispatch("getId.()Ljava/lang/String;", this);
		}
		return this.id;
	}

	/**
	 * 设置 id属性的值
	 * @param id 值
	 */
	public void setId(String id) {
		IncrementalChange change = $change;
		if (change != null) {
			change.access$dispatch("setId.(Ljava/lang/String;)V", this, id);
			return;
		}
		this.id = id;
	}

	/**
	 * 获得 name属性的值
	 * @return 值
	 */
	public String getName() {
		IncrementalChange change = $change;
		if (change != null) {
			return (String) change.access$dispatch("getName.()Ljava/lang/String;", this);
		}
		return this.name;
	}

	/**
	 * 设置 name属性的值
	 * @param name 值
	 */
	public void setName(String name) {
		IncrementalChange change = $change;
		if (change != null) {
			change.access$dispatch("setName.(Ljava/lang/String;)V", this, name);
			return;
		}
		this.name = name;
	}

	/**
	 * 获得 month属性的值
	 * @return 值
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<String> getMonth() {
		IncrementalChange change = $change;
		if (change != null) {
			// The dispatched result is cast to ArrayList<String> without checking element types,
			// which is why this getter suppresses unchecked warnings.
			return (ArrayList<String>) change.access$dispatch("getMonth.()Ljava/util/ArrayList;", this);
		}
		// Returns the stored list itself, so a caller who adds to or removes from it changes this
		// object's data.
		return this.month;
	}

	/**
	 * 设置 month属性的值
	 * @param month 值
	 */
	public void setMonth(ArrayList<String> month) {
		IncrementalChange change = $change;
		if (change != null) {
			change.access$dispatch("setMonth.(Ljava/util/ArrayList;)V", this, month);
			return;
		}
		// Keeps the caller's list reference as given; null is accepted and later returned by
		// getMonth.
		this.month = month;
	}
	
	public static final long serialVersionUID = 0l;

	/**
	 * The marker argument exists only to make this constructor's signature distinct; it reaches
	 * initFromArgs unused.
	 */
	VipType(Object[] args, InstantReloadException marker) {
		initFromArgs(args, marker);
	}

	// Lets a reloaded class call the Object methods this class inherits
	public static Object access$super(VipType type, String signature, Object... args) {
		try {
			Object result;
			// Dispatches on the signature's hashCode to one private super$ helper per inherited
			// Object method; an unknown hash throws InstantReloadException.
			switch (signature.hashCode()) {
				case -2128160755:
					result = type.super$toString();
					break;
				case -1554832987:
					type.super$finalize();
					result = null;
					break;
				case -1021472056:
					type.super$wait(((Number) args[0]).longValue());
					result = null;
					break;
				case 244142972:
					type.super$wait();
					result = null;
					break;
				case 1814730534:
				{
					boolean equals = type.super$equals(args[0]);
					// equals yields a primitive, boxed here because access$super returns Object.
					result = new Boolean(equals);
					break;
				}
				case 2025021518:
					result = type.super$clone();
					break;
				default:
					throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
							signature, Integer.valueOf(signature.hashCode()), "com/briveto/jiankang/entity/VipType"));
			}
			return result;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Only acts when $change is set: it fetches constructor arguments, puts this into slot 0 of
	 * the body array, then runs the replacement constructor body on the new instance.
	 */
	private void dispatchConstructor() {
		IncrementalChange change = $change;
		if (change != null) {
			Object[] args = (Object[]) change.access$dispatch("init$args.([Lcom/briveto/jiankang/entity/VipType;[Ljava/lang/Object;)Ljava/lang/Object;",
					null, new Object[0]);
			Object[] bodyArgs = (Object[]) args[0];
			initFromArgs(args, null);
			bodyArgs[0] = this;
			change.access$dispatch("init$body.(Lcom/briveto/jiankang/entity/VipType;[Ljava/lang/Object;)V", bodyArgs);
		}
	}

	private void initFromArgs(Object[] args, InstantReloadException marker) {
		try {
			// Slot 1 holds the signature string that picks the constructor path.
			String signature = (String) args[1];
			switch (signature.hashCode()) {
				case -1968665286:
					break;
				case 1498894366:
					dispatchConstructor();
					break;
				default:
					throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
							signature, Integer.valueOf(signature.hashCode()), "com/briveto/jiankang/entity/VipType"));
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * The erased cast lets a checked Throwable escape without a throws clause, while the
	 * RuntimeException return type lets callers write throw rethrow(...).
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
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

	/**
	 * Uses Object.equals, so identity comparison, regardless of any override.
	 */
	private boolean super$equals(Object other) {
		return super.equals(other);
	}

	private Object super$clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
