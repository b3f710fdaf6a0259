/*
 * Read-only holder of one hall order. Every field, including the numbers and times, is stored as a
 * string, so any arithmetic on them needs parsing first.
 */
package com.next.waywishfulworker.bean;

/**
 * One order in the order hall.
 */
public class DataBean {
	private String id;
	private String order_no;
	private String work_time;
	private String work_min;
	private String need;
	private String price;
	private String work_content;

	public String getId() {
		return id;
	}

	public String getOrder_no() {
		return order_no;
	}

	public String getWork_time() {
		return work_time;
	}

	public String getWork_min() {
		return work_min;
	}

	public String getNeed() {
		return need;
	}

	public String getPrice() {
		return price;
	}

	public String getWork_content() {
		return work_content;
	}
}
