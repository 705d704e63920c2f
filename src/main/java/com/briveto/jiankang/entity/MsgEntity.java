/*
 * A Serializable holder of a pushed message's ids, text, time and conversation. It has a plain
 * getter and setter per field and no checks or derived values.
 */
package com.briveto.jiankang.entity;

import java.io.Serializable;

/**
 * A message pushed to the user: its push record id, the message it is about, sender, receiver and kind.
 */
public class MsgEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	/**
	 * msg_id and id are separate values, so a lookup by one will not match the other.
	 */
	private String msg_id;
	private String fromId;
	private String toId;
	/**
	 * type is an int code whose values are defined outside this class. If never set it reads as 0,
	 * which readers cannot tell apart from a real 0.
	 */
	private int type;
	private String msg;
	/**
	 * time is stored as text. Nothing here parses or orders it.
	 */
	private String time;
	/**
	 * Like every String field here, this is null until a setter fills it.
	 */
	private String conversationId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMsg_id() {
		return msg_id;
	}

	public void setMsg_id(String msg_id) {
		this.msg_id = msg_id;
	}

	public String getFromId() {
		return fromId;
	}

	public void setFromId(String fromId) {
		this.fromId = fromId;
	}

	public String getToId() {
		return toId;
	}

	public void setToId(String toId) {
		this.toId = toId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getConversationId() {
		return conversationId;
	}

	public void setConversationId(String conversationId) {
		this.conversationId = conversationId;
	}
}
