/*
 * Stores four string properties (id, title, content and time) and implements Serializable so
 * instances can be written with Java serialization. The no-argument constructor and each accessor
 * first copy the static $change field. If it is null they read or write the fields. If Instant Run
 * has set it, they forward to access$dispatch with a signature string and their arguments.
 * access$super lets a replacement call the inherited Object methods through private super$
 * helpers, and rethrow rethrows anything caught without wrapping it.
 */
package com.briveto.jiankang.entity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

import java.io.Serializable;

public class VisitRecord implements Serializable{

	// Set by Instant Run when a changed version of this class is loaded
	public static transient volatile IncrementalChange $change;
	/**
	 * Keeping this value fixed lets earlier serialized instances still load after compatible field
	 * changes; altering it makes them fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String id; //就诊记录id
	private String title; //就诊说明
	private String content; //就诊记录
	private String time; //就诊时间
	
	/**
	 * dispatchConstructor is a no-op while $change is null, leaving all four fields null.
	 */
	public VisitRecord() {
		dispatchConstructor();
	}

	public String getId() {
		// One read of the volatile field keeps the check and the forwarded call consistent; the
		// same step opens every accessor here.
		IncrementalChange change = $change;
		if (change != null) {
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
	public String getTitle() {
		IncrementalChange change = $change;
		if (change != null) {
			return (String) change.access$dispatch("getTitle.()Ljava/lang/String;", this);
		}
		return this.title;
	}
	public void setTitle(String title) {
		IncrementalChange change = $change;
		if (change != null) {
			change.access$dispatch("setTitle.(Ljava/lang/String;)V", this, title);
			return;
		}
		this.title = title;
	}
	public String getContent() {
		IncrementalChange change = $change;
		if (change != null) {
			return (String) change.access$dispatch("getContent.()Ljava/lang/String;", this);
		}
		return this.content;
	}
	public void setContent(String content) {
		IncrementalChange change = $change;
		if (change != null) {
			change.access$dispatch("setContent.(Ljava/lang/String;)V", this, content);
			return;
		}
		this.content = content;
	}
	public String getTime() {
		IncrementalChange change = $change;
		if (change != null) {
			return (String) change.access$dispatch("getTime.()Ljava/lang/String;", this);
		}
		// time is kept as a plain String, with no parsing or format check on get or set.
		return this.time;
	}
	public void setTime(String time) {
		IncrementalChange change = $change;
		if (change != null) {
			change.access$dispatch("setTime.(Ljava/lang/String;)V", this, time);
			return;
		}
		this.time = time;
	}

	/**
	 * Only the args array matters here; the marker exists to give this constructor a distinct
	 * signature and is never read.
	 */
	VisitRecord(Object[] args, InstantReloadException marker) {
		initFromArgs(args, marker);
	}

	// Lets a reloaded class call the Object methods this class inherits
	public static Object access$super(VisitRecord record, String signature, Object... args) {
		try {
			Object result;
			// The signature's hashCode picks which super$ helper to call; cases for void methods
			// set result to null.
			switch (signature.hashCode()) {
				case -2128160755:
					result = record.super$toString();
					break;
				case -1554832987:
					record.super$finalize();
					result = null;
					break;
				case -1021472056:
					// The boxed timeout is read through Number so any numeric wrapper is accepted.
					record.super$wait(((Number) args[0]).longValue());
					result = null;
					break;
				case 244142972:
					record.super$wait();
					result = null;
					break;
				case 1814730534:
				{
					boolean equals = record.super$equals(args[0]);
					result = new Boolean(equals);
					break;
				}
				case 2025021518:
					result = record.super$clone();
					break;
				default:
					// An unmatched hash throws InstantReloadException carrying the signature, its
					// hash and this class name.
					throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
							signature, Integer.valueOf(signature.hashCode()), "com/briveto/jiankang/entity/VisitRecord"));
			}
			return result;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * When $change is set, requests constructor arguments, places this in slot 0 of the body
	 * array, and runs the replacement constructor body on this instance.
	 */
	private void dispatchConstructor() {
		IncrementalChange change = $change;
		if (change != null) {
			Object[] args = (Object[]) change.access$dispatch("init$args.([Lcom/briveto/jiankang/entity/VisitRecord;[Ljava/lang/Object;)Ljava/lang/Object;",
					null, new Object[0]);
			Object[] bodyArgs = (Object[]) args[0];
			initFromArgs(args, null);
			bodyArgs[0] = this;
			change.access$dispatch("init$body.(Lcom/briveto/jiankang/entity/VisitRecord;[Ljava/lang/Object;)V", bodyArgs);
		}
	}

	private void initFromArgs(Object[] args, InstantReloadException marker) {
		try {
			String signature = (String) args[1];
			// Slot 1 of args holds a signature string whose hash selects the constructor path.
			switch (signature.hashCode()) {
				case -1968665286:
					break;
				case -842776029:
					dispatchConstructor();
					break;
				default:
					throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
							signature, Integer.valueOf(signature.hashCode()), "com/briveto/jiankang/entity/VisitRecord"));
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * The erased generic cast rethrows the original Throwable, checked or not, while the
	 * RuntimeException return type lets callers write throw rethrow(...).
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Calls Object.toString directly, so access$super gets the inherited text even if toString is
	 * overridden.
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
