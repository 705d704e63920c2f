/*
 * Holds one health plan record as string fields, one getter and setter per field, and can be
 * serialized. Every accessor first reads the static $change hook. When the hook is set, the call
 * goes to its access$dispatch with the method's name and JVM descriptor, the receiver and any
 * argument, and the field itself is not touched. When the hook is null, the field is read or
 * written directly. Construction passes through initDefault and initFromArgs, and access$super
 * lets code routed through the hook call Object's own methods on an instance.
 */
package com.briveto.jiankang.entity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

import java.io.Serializable;

public class HealthPlan implements Serializable {
	/**
	 * One hook is shared by every HealthPlan. It is volatile so the next accessor call on any
	 * thread sees a newly installed value. Java serialization skips static fields whether or not
	 * they are transient.
	 */
	public static transient volatile IncrementalChange $change;

	/**
	 * Pinned so Java serialization does not compute the ID from the class shape, which would
	 * change whenever members change.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Every field is a String, including week_index, the times and each *_ratio value. Nothing in
	 * this class parses or checks them, and all of them start as null.
	 */
	private String plan_id;
	private String week_index;
	private String start_time;
	private String end_time;
	private String user_id;
	private String nutri_plan;
	private String nutri_plan_ratio;
	private String medical_plan;
	private String medical_plan_ratio;
	private String body_health_plan;
	private String body_health_plan_ratio;
	private String sport_plan;
	private String sport_plan_ratio;
	private String status;

	/**
	 * With no hook set, initDefault does nothing, so a new plan has every field null.
	 */
	public HealthPlan() {
		initDefault();
	}

	public String getPlan_id() {
		if (null != $change) {
			// The string names the method and gives its JVM descriptor, here no arguments and a
			// String result, so the hook can pick the matching body. Its reply is cast straight to
			// String.
			return (String) $change.access$dispatch("getPlan_id.()Ljava/lang/String;", this);
		}
		return plan_id;
	}

	public void setPlan_id(String plan_id) {
		if (null != $change) {
			$change.access$dispatch("setPlan_id.(Ljava/lang/String;)V", this, plan_id);
			// Returning right after dispatch means that, while a hook is set, this object's field
			// changes only if the hook writes it.
			return;
		}
		this.plan_id = plan_id;
	}

	public String getWeek_index() {
		if (null != $change) {
			return (String) $change.access$dispatch("getWeek_index.()Ljava/lang/String;", this);
		}
		return week_index;
	}

	public void setWeek_index(String week_index) {
		if (null != $change) {
			$change.access$dispatch("setWeek_index.(Ljava/lang/String;)V", this, week_index);
			return;
		}
		this.week_index = week_index;
	}

	public String getStart_time() {
		if (null != $change) {
			return (String) $change.access$dispatch("getStart_time.()Ljava/lang/String;", this);
		}
		return start_time;
	}

	public void setStart_time(String start_time) {
		if (null != $change) {
			$change.access$dispatch("setStart_time.(Ljava/lang/String;)V", this, start_time);
			return;
		}
		this.start_time = start_time;
	}

	public String getUser_id() {
		if (null != $change) {
			return (String) $change.access$dispatch("getUser_id.()Ljava/lang/String;", this);
		}
		return user_id;
	}

	public void setUser_id(String user_id) {
		if (null != $change) {
			$change.access$dispatch("setUser_id.(Ljava/lang/String;)V", this, user_id);
			return;
		}
		this.user_id = user_id;
	}

	public String getEnd_time() {
		if (null != $change) {
			return (String) $change.access$dispatch("getEnd_time.()Ljava/lang/String;", this);
		}
		return end_time;
	}

	public void setEnd_time(String end_time) {
		if (null != $change) {
			$change.access$dispatch("setEnd_time.(Ljava/lang/String;)V", this, end_time);
			return;
		}
		this.end_time = end_time;
	}

	public String getNutri_plan() {
		if (null != $change) {
			return (String) $change.access$dispatch("getNutri_plan.()Ljava/lang/String;", this);
		}
		return nutri_plan;
	}

	public void setNutri_plan(String nutri_plan) {
		if (null != $change) {
			$change.access$dispatch("setNutri_plan.(Ljava/lang/String;)V", this, nutri_plan);
			return;
		}
		this.nutri_plan = nutri_plan;
	}

	public String getNutri_plan_ratio() {
		if (null != $change) {
			return (String) $change.access$dispatch("getNutri_plan_ratio.()Ljava/lang/String;", this);
		}
		return nutri_plan_ratio;
	}

	public void setNutri_plan_ratio(String nutri_plan_ratio) {
		if (null != $change) {
			$change.access$dispatch("setNutri_plan_ratio.(Ljava/lang/String;)V", this, nutri_plan_ratio);
			return;
		}
		this.nutri_plan_ratio = nutri_plan_ratio;
	}

	public String getMedical_plan() {
		if (null != $change) {
			return (String) $change.access$dispatch("getMedical_plan.()Ljava/lang/String;", this);
		}
		return medical_plan;
	}

	public void setMedical_plan(String medical_plan) {
		if (null != $change) {
			$change.access$dispatch("setMedical_plan.(Ljava/lang/String;)V", this, medical_plan);
			return;
		}
		this.medical_plan = medical_plan;
	}

	public String getMedical_plan_ratio() {
		if (null != $change) {
			return (String) $change.access$dispatch("getMedical_plan_ratio.()Ljava/lang/String;", this);
		}
		return medical_plan_ratio;
	}

	public void setMedical_plan_ratio(String medical_plan_ratio) {
		if (null != $change) {
			$change.access$dispatch("setMedical_plan_ratio.(Ljava/lang/String;)V", this, medical_plan_ratio);
			return;
		}
		this.medical_plan_ratio = medical_plan_ratio;
	}

	public String getBody_health_plan() {
		if (null != $change) {
			return (String) $change.access$dispatch("getBody_health_plan.()Ljava/lang/String;", this);
		}
		return body_health_plan;
	}

	public void setBody_health_plan(String body_health_plan) {
		if (null != $change) {
			$change.access$dispatch("setBody_health_plan.(Ljava/lang/String;)V", this, body_health_plan);
			return;
		}
		this.body_health_plan = body_health_plan;
	}

	public String getBody_health_plan_ratio() {
		if (null != $change) {
			return (String) $change.access$dispatch("getBody_health_plan_ratio.()Ljava/lang/String;", this);
		}
		return body_health_plan_ratio;
	}

	public void setBody_health_plan_ratio(String body_health_plan_ratio) {
		if (null != $change) {
			$change.access$dispatch("setBody_health_plan_ratio.(Ljava/lang/String;)V", this, body_health_plan_ratio);
			return;
		}
		this.body_health_plan_ratio = body_health_plan_ratio;
	}

	public String getSport_plan() {
		if (null != $change) {
			return (String) $change.access$dispatch("getSport_plan.()Ljava/lang/String;", this);
		}
		return sport_plan;
	}

	public void setSport_plan(String sport_plan) {
		if (null != $change) {
			$change.access$dispatch("setSport_plan.(Ljava/lang/String;)V", this, sport_plan);
			return;
		}
		this.sport_plan = sport_plan;
	}

	public String getSport_plan_ratio() {
		if (null != $change) {
			return (String) $change.access$dispatch("getSport_plan_ratio.()Ljava/lang/String;", this);
		}
		return sport_plan_ratio;
	}

	public void setSport_plan_ratio(String sport_plan_ratio) {
		if (null != $change) {
			$change.access$dispatch("setSport_plan_ratio.(Ljava/lang/String;)V", this, sport_plan_ratio);
			return;
		}
		this.sport_plan_ratio = sport_plan_ratio;
	}

	public String getStatus() {
		if (null != $change) {
			return (String) $change.access$dispatch("getStatus.()Ljava/lang/String;", this);
		}
		return status;
	}

	public void setStatus(String status) {
		if (null != $change) {
			$change.access$dispatch("setStatus.(Ljava/lang/String;)V", this, status);
			return;
		}
		this.status = status;
	}

	/**
	 * Built from an argument array whose slot 1 names the constructor chain to run, as resolved in
	 * initFromArgs.
	 */
	HealthPlan(Object[] args, InstantReloadException marker) {
		initFromArgs(args, marker);
	}

	// Lets a hot-swapped version of this class reach the superclass methods.
	public static Object access$super(HealthPlan plan, String name, Object... args) {
		try {
			Object result;
			// Matching uses name.hashCode() alone. Each case calls the private super$ bridge for
			// one Object method, boxes a boolean result and returns null for void ones. For
			// example, wait(long) accepts any Number in args[0], so an Integer 500 becomes 500L.
			switch (name.hashCode()) {
			case -2128160755:
				result = plan.super$toString();
				break;
			case -1554832987:
				plan.super$finalize();
				result = null;
				break;
			case -1021472056:
				plan.super$wait(((Number) args[0]).longValue());
				result = null;
				break;
			case 244142972:
				plan.super$wait();
				result = null;
				break;
			case 1814730534: {
				boolean equals = plan.super$equals(args[0]);
				result = new Boolean(equals);
				break;
			}
			case 2025021518:
				result = plan.super$clone();
				break;
			// A name whose hash matches no case raises InstantReloadException carrying the name,
			// its hash and this class's path.
			default:
				throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
						name, Integer.valueOf(name.hashCode()), "com/briveto/jiankang/entity/HealthPlan"));
			}
			return result;
		} catch (Throwable thrown) {
			// Checked exceptions from finalize, wait or clone leave through rethrow$ unchanged,
			// even though access$super declares none.
			throw rethrow$(thrown);
		}
	}

	/**
	 * Runs only when a hook is set. It asks the hook for init$args with no receiver, takes slot 0
	 * of the reply as the body's argument array and runs the chain named in slot 1. It then calls
	 * init$body.
	 */
	private void initDefault() {
		IncrementalChange change = $change;
		if (null != change) {
			Object[] args = (Object[]) change.access$dispatch(
					"init$args.([Lcom/briveto/jiankang/entity/HealthPlan;[Ljava/lang/Object;)Ljava/lang/Object;",
					null, new Object[0]);
			Object[] bodyArgs = (Object[]) args[0];
			initFromArgs(args, null);
			// Must follow initFromArgs so that init$body gets this object, already through its
			// constructor chain, as its first argument.
			bodyArgs[0] = this;
			change.access$dispatch("init$body.(Lcom/briveto/jiankang/entity/HealthPlan;[Ljava/lang/Object;)V", bodyArgs);
		}
	}

	// Runs the constructor chain picked by the hot-swapped class.
	private void initFromArgs(Object[] args, InstantReloadException marker) {
		try {
			// Slot 1 holds a constructor name. One case leaves construction as it is and the other
			// runs initDefault again.
			String name = (String) args[1];
			switch (name.hashCode()) {
			case -1968665286:
				break;
			case 1833254796:
				initDefault();
				break;
			default:
				throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
						name, Integer.valueOf(name.hashCode()), "com/briveto/jiankang/entity/HealthPlan"));
			}
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * access$super is static and cannot use super itself, so each super$ bridge makes that call on
	 * the instance.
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

	/**
	 * Object.clone throws CloneNotSupportedException here, because HealthPlan does not implement
	 * Cloneable.
	 */
	private Object super$clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
