/*
 * Holds the three parts of a payment order with plain accessors and no checks.
 */
package com.briveto.jiankang.entity;

import java.io.Serializable;

/**
 * An order to pay: its number, its fee and the member who buys.
 */
public class Order implements Serializable {
	private static final long serialVersionUID = 1L;
	private String no;
	/**
	 * cost is a String, so any sum or comparison must parse it first.
	 */
	private String cost;
	/**
	 * buyer is kept by reference, and setBuyer does not copy the User.
	 */
	private User buyer;

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public User getBuyer() {
		return buyer;
	}

	public void setBuyer(User buyer) {
		this.buyer = buyer;
	}
}
