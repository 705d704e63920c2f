/*
 * A plain holder: NetWorkTask uses state 200 with the answer text as data, and state -1 with a
 * message and null data.
 */
package com.briveto.jiankang;

/**
 * What a request came back with, for an OnResponse: state 200 with the server's answer as data, or
 * another state with msg telling why there is none.
 */
public class MResult {
	public int state;
	public Object data;
	public String msg;

	public MResult(int state, Object data, String msg) {
		this.state = state;
		this.data = data;
		this.msg = msg;
	}
}
