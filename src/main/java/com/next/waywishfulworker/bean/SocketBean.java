/*
 * Write-only holder of the hall filters: every field has a setter and none has a getter, so its
 * values leave only through serialisation. DataManger keeps one shared instance.
 */
package com.next.waywishfulworker.bean;

/**
 * The order-hall filters sent as JSON on the websocket.
 */
public class SocketBean {
	private String token;
	private String province;
	private String city;
	private String type;
	private String work_time;
	private String price;

	public void setToken(String token) {
		this.token = token;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setWork_time(String work_time) {
		this.work_time = work_time;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
