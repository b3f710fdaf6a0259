/*
 * Reply of the user-centre call; only code and data have getters, and msg is never read through
 * this class. Most of data is read-only, but token, province_id, province, city_id, city and
 * type_id have setters, so these can be changed after loading while type stays as loaded.
 * server_phone and read_time are public fields with no accessors.
 */
package com.next.waywishfulworker.bean;

/**
 * The user centre: the worker's account, place, work types and counters.
 */
public class MyCenterBean {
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
		/**
		 * Has a setter but no getter, so through this class token can only be written.
		 */
		private String token;
		private String name;
		private String mobile;
		private String img;
		private String number;
		private String money;
		private String k_id;
		private String set_pass;
		/**
		 * An int here, while SocketDataBean and ApplicationValues keep is_real as a string.
		 */
		private int is_real;
		private String province_id;
		private String province;
		private String city_id;
		private String city;
		private String type_id;
		private String type;
		/**
		 * A public field read directly; it has no getter unlike its neighbours.
		 */
		public String server_phone;
		/**
		 * Number of unread system messages.
		 */
		public int read_time;

		public void setToken(String token) {
			this.token = token;
		}

		public String getName() {
			return name;
		}

		public String getMobile() {
			return mobile;
		}

		public String getImg() {
			return img;
		}

		public String getNumber() {
			return number;
		}

		public String getMoney() {
			return money;
		}

		public String getK_id() {
			return k_id;
		}

		public String getSet_pass() {
			return set_pass;
		}

		public int getIs_real() {
			return is_real;
		}

		public String getProvince_id() {
			return province_id;
		}

		public void setProvince_id(String province_id) {
			this.province_id = province_id;
		}

		public String getProvince() {
			return province;
		}

		public void setProvince(String province) {
			this.province = province;
		}

		public String getCity_id() {
			return city_id;
		}

		public void setCity_id(String city_id) {
			this.city_id = city_id;
		}

		public String getCity() {
			return city;
		}

		public void setCity(String city) {
			this.city = city;
		}

		public String getType_id() {
			return type_id;
		}

		public void setType_id(String type_id) {
			this.type_id = type_id;
		}

		public String getType() {
			return type;
		}
	}
}
