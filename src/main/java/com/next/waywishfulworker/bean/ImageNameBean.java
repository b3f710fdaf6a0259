package com.next.waywishfulworker.bean;

/**
 * The chat name of a user, looked up by uid.
 */
public class ImageNameBean {
	private int code;
	private String msg;
	private DataBean data;

	public int getCode() {
		return code;
	}

	public DataBean getData() {
		return data;
	}

	public static class DataBean {
		private String name;

		public String getName() {
			return name;
		}
	}
}
