/*
 * NetWorkTask calls doOnOK for both outcomes, so the state inside the result tells success from
 * failure.
 */
package com.briveto.jiankang;

/**
 * Gets the result of a request in one call, whether it was answered or not.
 */
public interface OnResponse<T> {
	void doOnOK(T what);
}
