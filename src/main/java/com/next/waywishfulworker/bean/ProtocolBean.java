package com.next.waywishfulworker.bean;

/**
 * The two agreement texts (HTML): str the user agreement, ste the privacy policy.
 */
public class ProtocolBean {
	private int code;
	private String msg;
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean {
		private String str;
		private String ste;

		public String getStr() {
			return str;
		}

		public String getSte() {
			return ste;
		}
	}
}
