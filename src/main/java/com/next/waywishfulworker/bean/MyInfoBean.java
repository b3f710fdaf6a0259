/*
 * Reply of the profile call: a code and a read-only data block holding the avatar, name, phone,
 * real-name fields, address and set_pass, all strings. msg is kept but has no getter.
 */
package com.next.waywishfulworker.bean;

/**
 * The worker's profile as shown on the personal information screen.
 */
public class MyInfoBean {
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
		private String img;
		private String name;
		private String mobile;
		private String real_name;
		private String real_type;
		private String address;
		private String set_pass;

		public String getImg() {
			return img;
		}

		public String getName() {
			return name;
		}

		public String getMobile() {
			return mobile;
		}

		public String getReal_name() {
			return real_name;
		}

		public String getReal_type() {
			return real_type;
		}

		public String getAddress() {
			return address;
		}

		public String getSet_pass() {
			return set_pass;
		}
	}
}
