/*
 * Holds an int p_id and a string type_id from the constructor; getId returns p_id, and only
 * type_id has a setter.
 */
package com.next.waywishfulworker.evenbus;

public class StartOrderEven {
	private int p_id;
	private String type_id;

	public StartOrderEven(int p_id, String type_id) {
		this.p_id = p_id;
		this.type_id = type_id;
	}

	/**
	 * Returns p_id, which stays as constructed because it has no setter.
	 */
	public int getId() {
		return p_id;
	}

	public String getType_id() {
		return type_id;
	}

	public void setType_id(String type_id) {
		this.type_id = type_id;
	}
}
