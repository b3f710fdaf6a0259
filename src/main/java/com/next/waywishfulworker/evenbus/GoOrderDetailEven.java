package com.next.waywishfulworker.evenbus;

/**
 * Posted by a hall row's grab button: the order id and the row's adapter position.
 */
public class GoOrderDetailEven {
	private String id;
	private int position;

	public GoOrderDetailEven(String id, int position) {
		this.id = id;
		this.position = position;
	}

	public String getId() {
		return id;
	}

	public int getPosition() {
		return position;
	}
}
