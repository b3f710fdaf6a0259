/*
 * Carries a numeric response code and a message string as public fields.
 */
package com.next.waywishfulworker.bean;

public class Bean {
	public int code;
	public String msg;
}
