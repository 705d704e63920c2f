/*
 * Holds five string properties and implements Serializable so a whole instance can be written and
 * read with Java serialization. Every getter and setter, and the no-argument constructor, first
 * reads the static $change field. When it is null they work on the fields directly. When Instant
 * Run has set it, they hand the call to change.access$dispatch with a signature string and the
 * arguments. access$super and the private super$ helpers let that replacement reach inherited
 * Object methods, and rethrow passes failures up unwrapped.
 */
package com.briveto.jiankang.entity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

import java.io.Serializable;

public class Sections implements Serializable{

	// Set by Instant Run when a changed version of this class is loaded
	public static transient volatile IncrementalChange $change;
	/**
	 * A fixed serialVersionUID lets streams written earlier still deserialize after field changes
	 * that Java serialization treats as compatible; changing it makes those streams fail with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String id; //科室id
	private String name; //科室名称
	private String desc; //科室简介
	private String icon; //图标
	private String status; //状态
	
	/**
	 * dispatchConstructor does nothing while $change is null, so a plain new Sections() leaves all
	 * five fields null.
	 */
	public Sections() {
		dispatchConstructor();
	}

	public String getId() {
		// The volatile field is copied to a local once, so the null check and the dispatch see the
		// same value even if it changes meanwhile; every accessor below repeats this pattern.
		IncrementalChange change = $change;
		if (change != null) {
			// The string pairs the method name with its JVM descriptor, telling the replacement
			// which body to run.
			return (String) change.access$dispatch("getId.()Ljava/lang/String;", this);
		}
		return this.id;
	}
	public void setId(String id) {
		IncrementalChange change = $change;
		if (change != null) {
			change.access$dispatch("setId.(Ljava/lang/String;)V", this, id);
			return;
		}
		this.id = id;
	}
	public String getName() {
		IncrementalChange change = $change;
		if (change != null) {
			return (String) change.access$dispatch("getName.()Ljava/lang/String;", this);
		}
		return this.name;
	}
	public void setName(String name) {
		IncrementalChange change = $change;
		if (change != null) {
			change.access$dispatch("setName.(Ljava/lang/String;)V", this, name);
			return;
		}
		this.name = name;
	}
	public String getDesc() {
		IncrementalChange change = $change;
		if (change != null) {
			return (String) change.access$dispatch("getDesc.()Ljava/lang/String;", this);
		}
		return this.desc;
	}
	public void setDesc(String desc) {
		IncrementalChange change = $change;
		if (change != null) {
			change.access$dispatch("setDesc.(Ljava/lang/String;)V", this, desc);
			return;
		}
		this.desc = desc;
	}
	public String getIcon() {
		IncrementalChange change = $change;
		if (change != null) {
			return (String) change.access$dispatch("getIcon.()Ljava/lang/String;", this);
		}
		return this.icon;
	}
	public void setIcon(String icon) {
		IncrementalChange change = $change;
		if (change != null) {
			change.access$dispatch("setIcon.(Ljava/lang/String;)V", this, icon);
			return;
		}
		this.icon = icon;
	}
	public String getStatus() {
		IncrementalChange change = $change;
		if (change != null) {
			return (String) change.access$dispatch("getStatus.()Ljava/lang/String;", this);
		}
		return this.status;
	}
	public void setStatus(String status) {
		IncrementalChange change = $change;
		if (change != null) {
			change.access$dispatch("setStatus.(Ljava/lang/String;)V", this, status);
			return;
		}
		this.status = status;
	}

	/**
	 * The marker parameter only gives this constructor a distinct signature; initFromArgs receives
	 * it but never reads it.
	 */
	Sections(Object[] args, InstantReloadException marker) {
		initFromArgs(args, marker);
	}

	// Lets a reloaded class call the Object methods this class inherits
	public static Object access$super(Sections sections, String signature, Object... args) {
		try {
			Object result;
			// The signature's hashCode is matched against fixed values, each routed to one super$
			// helper; void methods such as wait and finalize yield null.
			switch (signature.hashCode()) {
				case -2128160755:
					result = sections.super$toString();
					break;
				case -1554832987:
					sections.super$finalize();
					result = null;
					break;
				case -1021472056:
					// The timeout arrives boxed, so it is unwrapped through Number to accept any
					// numeric box type.
					sections.super$wait(((Number) args[0]).longValue());
					result = null;
					break;
				case 244142972:
					sections.super$wait();
					result = null;
					break;
				case 1814730534:
				{
					boolean equals = sections.super$equals(args[0]);
					result = new Boolean(equals);
					break;
				}
				case 2025021518:
					result = sections.super$clone();
					break;
				default:
					throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
							signature, Integer.valueOf(signature.hashCode()), "com/briveto/jiankang/entity/Sections"));
			}
			return result;
		} catch (Throwable thrown) {
			// Any Throwable, checked or not, leaves through rethrow without being wrapped.
			throw rethrow(thrown);
		}
	}

	/**
	 * When $change is set, asks it for constructor arguments, then runs the replacement body with
	 * this placed in slot 0 of the body array so it acts on the instance being built.
	 */
	private void dispatchConstructor() {
		IncrementalChange change = $change;
		if (change != null) {
			Object[] args = (Object[]) change.access$dispatch("init$args.([Lcom/briveto/jiankang/entity/Sections;[Ljava/lang/Object;)Ljava/lang/Object;",
					null, new Object[0]);
			Object[] bodyArgs = (Object[]) args[0];
			initFromArgs(args, null);
			bodyArgs[0] = this;
			change.access$dispatch("init$body.(Lcom/briveto/jiankang/entity/Sections;[Ljava/lang/Object;)V", bodyArgs);
		}
	}

	private void initFromArgs(Object[] args, InstantReloadException marker) {
		try {
			// Slot 1 of args carries a signature string; an unmatched hash raises
			// InstantReloadException naming the signature, its hash and this class.
			String signature = (String) args[1];
			switch (signature.hashCode()) {
				case -1968665286:
					break;
				case -403720811:
					dispatchConstructor();
					break;
				default:
					throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
							signature, Integer.valueOf(signature.hashCode()), "com/briveto/jiankang/entity/Sections"));
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * T is inferred as RuntimeException at each call site and the cast is erased, so the original
	 * Throwable propagates unchanged while the return type lets callers write throw rethrow(...).
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Calls Object's implementation directly, giving access$super a path that skips any override.
	 */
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

	private Object super$clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
