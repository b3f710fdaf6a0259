package com.next.waywishfulworker.bean;

import java.util.List;

/**
 * A websocket push of the order hall: the orders, the highest order id and the worker's is_real.
 */
public class SocketDataBean {
	private List<DataBean> data;
	private int max;
	private String is_real;

	public List<DataBean> getData() {
		return data;
	}

	public int getMax() {
		return max;
	}

	public String getIs_real() {
		return is_real;
	}
}
