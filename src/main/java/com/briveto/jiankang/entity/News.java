/*
 * A Serializable bean of six plain fields, read and written only through its accessors.
 */
package com.briveto.jiankang.entity;

import java.io.Serializable;

/**
 * A news item or a home banner picture; type is 1 for the clinic's own items, else 0.
 */
public class News implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	/**
	 * image holds a picture address as text. Loading it is done elsewhere.
	 */
	private String image;
	private String title;
	private String desc;
	/**
	 * time stays a String and is shown as it arrives.
	 */
	private String time;
	/**
	 * An object whose type was never set reads as 0, the same as an item that is not the clinic's
	 * own.
	 */
	private int type;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
