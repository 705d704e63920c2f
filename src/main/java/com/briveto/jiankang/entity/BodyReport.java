/*
 * A Serializable holder of four String fields with plain accessors and no checks.
 */
package com.briveto.jiankang.entity;

import java.io.Serializable;

/**
 * A body examination report of the user.
 */
public class BodyReport implements Serializable {
	/**
	 * A fixed serialVersionUID keeps passed or stored copies readable as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String title;
	private String content;
	/**
	 * time is kept as text, so any sorting or formatting is left to the screens.
	 */
	private String time;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
