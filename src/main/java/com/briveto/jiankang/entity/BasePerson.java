/*
 * A Serializable bean of plain fields, each with a getter and a setter and no logic. Because it is
 * Serializable, it can be put whole into an Intent extra or a Bundle.
 */
package com.briveto.jiankang.entity;

import java.io.Serializable;

/**
 * The fields that a member (User) and a doctor (Doctor) share.
 */
public class BasePerson implements Serializable {
	/**
	 * Fixed at 1, so serialized copies stay readable after compatible field changes. Raise it only
	 * when a change breaks old copies.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	/**
	 * sex is a number code. The values it takes are set outside this class, and an unset field
	 * reads as 0.
	 */
	private int sex;
	/**
	 * An unset age also reads as 0, which cannot be told apart from a real 0.
	 */
	private int age;
	private String headShow;
	private String email;
	private String phone;
	private String pwd;
	/**
	 * Every String field, sessionId included, is null until a setter fills it.
	 */
	private String sessionId;
	private String userCode;
	private String address;
	/**
	 * birthDate is kept as text in whatever form it arrives. Nothing here parses or checks it.
	 */
	private String birthDate;
	/**
	 * login_name keeps its underscore in the accessors too, which are getLogin_name and
	 * setLogin_name.
	 */
	private String login_name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public String getHeadShow() {
		return headShow;
	}

	public void setHeadShow(String headShow) {
		this.headShow = headShow;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
	}

	public String getLogin_name() {
		return login_name;
	}

	public void setLogin_name(String login_name) {
		this.login_name = login_name;
	}
}
