/*
 * Extends BasePerson with account data: a nick name, two VIP counters, contact details and a
 * family id, and can be serialized. Every accessor first checks the static $change hook. When the
 * hook is set, the call is forwarded with the method name, JVM descriptor, receiver and argument
 * instead of touching the field. The int accessors box their value with new Integer on the way in
 * and unbox through Number.intValue on the way back. access$super covers Object's methods and the
 * inherited BasePerson getters and setters, so code routed through the hook can still reach the
 * superclass versions.
 */
package com.briveto.jiankang.entity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

import java.io.Serializable;

public class User extends BasePerson implements Serializable {
	/**
	 * One hook for every User. It is volatile so the next accessor call on any thread sees a newly
	 * set value.
	 */
	public static transient volatile IncrementalChange $change;

	private static final long serialVersionUID = 1L;
	/**
	 * The String fields start null.
	 */
	private String nickName;
	/**
	 * Both counters start at 0. No check keeps them in a range, so a setter stores any int,
	 * negative included.
	 */
	private int VipLevel = 0;
	private int vipDays = 0;
	private String wechat;
	private String connectPhone;
	private String connectName;
	private String family_id;

	public User() {
		initDefault();
	}

	public String getNickName() {
		if (null != $change) {
			return (String) $change.access$dispatch("getNickName.()Ljava/lang/String;", this);
		}
		return nickName;
	}

	public void setNickName(String nickName) {
		if (null != $change) {
			$change.access$dispatch("setNickName.(Ljava/lang/String;)V", this, nickName);
			return;
		}
		this.nickName = nickName;
	}

	public int getVipLevel() {
		if (null != $change) {
			// The hook's reply is an Object. Casting to Number and calling intValue accepts any
			// numeric box, so a Long 3 comes back as int 3.
			return ((Number) $change.access$dispatch("getVipLevel.()I", this)).intValue();
		}
		return VipLevel;
	}

	public void setVipLevel(int vipLevel) {
		if (null != $change) {
			// The int is boxed because access$dispatch takes its arguments as Objects.
			$change.access$dispatch("setVipLevel.(I)V", this, new Integer(vipLevel));
			return;
		}
		// The field is named VipLevel with a capital V, so Java's case-sensitive names keep it
		// apart from the parameter vipLevel without this.
		VipLevel = vipLevel;
	}

	public int getVipDays() {
		if (null != $change) {
			return ((Number) $change.access$dispatch("getVipDays.()I", this)).intValue();
		}
		return vipDays;
	}

	public void setVipDays(int vipDays) {
		if (null != $change) {
			$change.access$dispatch("setVipDays.(I)V", this, new Integer(vipDays));
			return;
		}
		this.vipDays = vipDays;
	}

	public String getWechat() {
		if (null != $change) {
			return (String) $change.access$dispatch("getWechat.()Ljava/lang/String;", this);
		}
		return wechat;
	}

	public void setWechat(String wechat) {
		if (null != $change) {
			$change.access$dispatch("setWechat.(Ljava/lang/String;)V", this, wechat);
			return;
		}
		this.wechat = wechat;
	}

	public String getConnectPhone() {
		if (null != $change) {
			return (String) $change.access$dispatch("getConnectPhone.()Ljava/lang/String;", this);
		}
		return connectPhone;
	}

	public void setConnectPhone(String connectPhone) {
		if (null != $change) {
			$change.access$dispatch("setConnectPhone.(Ljava/lang/String;)V", this, connectPhone);
			return;
		}
		this.connectPhone = connectPhone;
	}

	public String getConnectName() {
		if (null != $change) {
			return (String) $change.access$dispatch("getConnectName.()Ljava/lang/String;", this);
		}
		return connectName;
	}

	public void setConnectName(String connectName) {
		if (null != $change) {
			$change.access$dispatch("setConnectName.(Ljava/lang/String;)V", this, connectName);
			return;
		}
		this.connectName = connectName;
	}

	public String getFamily_id() {
		if (null != $change) {
			return (String) $change.access$dispatch("getFamily_id.()Ljava/lang/String;", this);
		}
		return family_id;
	}

	public void setFamily_id(String family_id) {
		if (null != $change) {
			$change.access$dispatch("setFamily_id.(Ljava/lang/String;)V", this, family_id);
			return;
		}
		this.family_id = family_id;
	}

	/**
	 * Built from an argument array whose slot 1 names the constructor chain, resolved in
	 * initFromArgs.
	 */
	User(Object[] args, InstantReloadException marker) {
		initFromArgs(args, marker);
	}

	// Lets a hot-swapped version of this class reach the superclass methods.
	public static Object access$super(User user, String name, Object... args) {
		try {
			Object result;
			// Matching uses name.hashCode(). A matching case calls one super$ bridge, casting
			// args[0] to String for string setters and to Number for int setters. For example,
			// setAge with a Long 40 stores age 40.
			switch (name.hashCode()) {
			case -2128160755:
				result = user.super$toString();
				break;
			case -2116003704:
				result = user.super$getId();
				break;
			case -1947719829:
				user.super$setEmail((String) args[0]);
				result = null;
				break;
			case -1716376354:
				user.super$setName((String) args[0]);
				result = null;
				break;
			case -1554832987:
				user.super$finalize();
				result = null;
				break;
			case -1270621782: {
				int sex = user.super$getSex();
				// int results such as sex and age are boxed into Integer, because the method
				// returns Object.
				result = new Integer(sex);
				break;
			}
			case -1039348528:
				user.super$setHeadShow((String) args[0]);
				result = null;
				break;
			case -1021472056:
				user.super$wait(((Number) args[0]).longValue());
				result = null;
				break;
			case -987658029:
				result = user.super$getEmail();
				break;
			case -897881025:
				user.super$setAge(((Number) args[0]).intValue());
				result = null;
				break;
			case -823119560:
				user.super$setSex(((Number) args[0]).intValue());
				result = null;
				break;
			case -773042623:
				result = user.super$getPhone();
				break;
			case -744739390:
				result = user.super$getLogin_name();
				break;
			case -412604468:
				user.super$setPwd((String) args[0]);
				result = null;
				break;
			case -324597502:
				result = user.super$getBirthDate();
				break;
			case -26107453: {
				int age = user.super$getAge();
				result = new Integer(age);
				break;
			}
			case 134712899:
				user.super$setAddress((String) args[0]);
				result = null;
				break;
			case 244142972:
				user.super$wait();
				result = null;
				break;
			case 246942702:
				user.super$setId((String) args[0]);
				result = null;
				break;
			case 261021246:
				result = user.super$getSessionId();
				break;
			case 306960998:
				result = user.super$getHeadShow();
				break;
			case 382931444:
				user.super$setLogin_name((String) args[0]);
				result = null;
				break;
			case 410390461:
				user.super$setPhone((String) args[0]);
				result = null;
				break;
			case 712495900:
				user.super$setBirthDate((String) args[0]);
				result = null;
				break;
			case 827417938:
				result = user.super$getPwd();
				break;
			case 1366101483:
				result = user.super$getUserCode();
				break;
			case 1686807904:
				user.super$setSessionId((String) args[0]);
				result = null;
				break;
			case 1729235435:
				user.super$setUserCode((String) args[0]);
				result = null;
				break;
			case 1801665019:
				result = user.super$getAddress();
				break;
			case 1814730534: {
				boolean equals = user.super$equals(args[0]);
				result = new Boolean(equals);
				break;
			}
			case 2025021518:
				result = user.super$clone();
				break;
			case 2081023640:
				result = user.super$getName();
				break;
			default:
				// A name with no matching hash raises InstantReloadException carrying the name,
				// its hash and this class's path.
				throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
						name, Integer.valueOf(name.hashCode()), "com/briveto/jiankang/entity/User"));
			}
			return result;
		} catch (Throwable thrown) {
			// rethrow$ lets checked exceptions, such as InterruptedException from wait, leave a
			// method that declares none.
			throw rethrow$(thrown);
		}
	}

	/**
	 * Runs only with a hook set. It takes the body's argument array from slot 0 of the init$args
	 * reply and the chain name from slot 1, then calls init$body.
	 */
	private void initDefault() {
		IncrementalChange change = $change;
		if (null != change) {
			Object[] args = (Object[]) change.access$dispatch(
					"init$args.([Lcom/briveto/jiankang/entity/User;[Ljava/lang/Object;)Ljava/lang/Object;",
					null, new Object[0]);
			Object[] bodyArgs = (Object[]) args[0];
			initFromArgs(args, null);
			// Comes after initFromArgs so init$body receives this object, past its constructor
			// chain, as its first argument.
			bodyArgs[0] = this;
			change.access$dispatch("init$body.(Lcom/briveto/jiankang/entity/User;[Ljava/lang/Object;)V", bodyArgs);
		}
	}

	// Runs the constructor chain picked by the hot-swapped class.
	private void initFromArgs(Object[] args, InstantReloadException marker) {
		try {
			String name = (String) args[1];
			// The hash -44819278 re-enters initDefault; 523854061 leaves construction as it is.
			// Any other hash fails.
			switch (name.hashCode()) {
			case -44819278:
				initDefault();
				break;
			case 523854061:
				break;
			default:
				throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
						name, Integer.valueOf(name.hashCode()), "com/briveto/jiankang/entity/User"));
			}
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		// The erased cast throws the original throwable unchanged. The RuntimeException return
		// type exists only for the throw rethrow$(...) form.
		throw (T) thrown;
	}

	private String super$toString() {
		return super.toString();
	}

	/**
	 * Each bridge calls the superclass version of one method on this instance, because the static
	 * access$super cannot use super itself.
	 */
	private String super$getId() {
		return super.getId();
	}

	private void super$setEmail(String email) {
		super.setEmail(email);
	}

	private void super$setName(String name) {
		super.setName(name);
	}

	/**
	 * finalize declares Throwable, so this bridge passes that declaration on to access$super,
	 * where rethrow$ handles it.
	 */
	private void super$finalize() throws Throwable {
		super.finalize();
	}

	private int super$getSex() {
		return super.getSex();
	}

	private void super$setHeadShow(String headShow) {
		super.setHeadShow(headShow);
	}

	private void super$wait(long timeout) throws InterruptedException {
		super.wait(timeout);
	}

	private String super$getEmail() {
		return super.getEmail();
	}

	private void super$setAge(int age) {
		super.setAge(age);
	}

	private void super$setSex(int sex) {
		super.setSex(sex);
	}

	private String super$getPhone() {
		return super.getPhone();
	}

	private String super$getLogin_name() {
		return super.getLogin_name();
	}

	private void super$setPwd(String pwd) {
		super.setPwd(pwd);
	}

	private String super$getBirthDate() {
		return super.getBirthDate();
	}

	private int super$getAge() {
		return super.getAge();
	}

	private void super$setAddress(String address) {
		super.setAddress(address);
	}

	private void super$wait() throws InterruptedException {
		super.wait();
	}

	private void super$setId(String id) {
		super.setId(id);
	}

	private String super$getSessionId() {
		return super.getSessionId();
	}

	private String super$getHeadShow() {
		return super.getHeadShow();
	}

	private void super$setLogin_name(String loginName) {
		super.setLogin_name(loginName);
	}

	private void super$setPhone(String phone) {
		super.setPhone(phone);
	}

	private void super$setBirthDate(String birthDate) {
		super.setBirthDate(birthDate);
	}

	private String super$getPwd() {
		return super.getPwd();
	}

	private String super$getUserCode() {
		return super.getUserCode();
	}

	private void super$setSessionId(String sessionId) {
		super.setSessionId(sessionId);
	}

	private void super$setUserCode(String userCode) {
		super.setUserCode(userCode);
	}

	private String super$getAddress() {
		return super.getAddress();
	}

	private boolean super$equals(Object other) {
		return super.equals(other);
	}

	private Object super$clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * Adding a BasePerson accessor that the hook must reach needs both a bridge here and a
	 * matching case in access$super. Otherwise a call routed there ends in InstantReloadException.
	 */
	private String super$getName() {
		return super.getName();
	}
}
