/*
 * Holds a code, msg and a read-only data block. The block carries the session token, rtok, the
 * is_real flag as an int, and the worker's province, city and type_id.
 */
package com.next.waywishfulworker.bean;

/**
 * Reply of the logins and of the real-name submission.
 */
public class RegisterBean {
	private int code;
	private String msg;
	private DataBean data;

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public DataBean getData() {
		return data;
	}

	public static class DataBean {
		private String token;
		private String rtok;
		private int is_real;
		private String province_id;
		private String province;
		private String city_id;
		private String city;
		private String type_id;

		public String getToken() {
			return token;
		}

		public String getRtok() {
			return rtok;
		}

		public int getIs_real() {
			return is_real;
		}

		public String getProvince_id() {
			return province_id;
		}

		public String getProvince() {
			return province;
		}

		public String getCity_id() {
			return city_id;
		}

		public String getCity() {
			return city;
		}

		public String getType_id() {
			return type_id;
		}
	}
}
