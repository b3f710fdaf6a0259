/*
 * Reply shared by orderDetail and myOrderDetail in HttpService. data splits into detail, which is
 * the customer's order with its address, coordinates and image lists, and orders, which holds the
 * per-work-type lists; a status string sits beside them.
 */
package com.next.waywishfulworker.bean;

import java.util.List;

/**
 * An order's detail. Unlike the other replies, code is a string.
 */
public class OrderDetailBean {
	/**
	 * Compare code as a string, for example with equals, not as a number.
	 */
	private String code;
	private String msg;
	private DataBean data;

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public DataBean getData() {
		return data;
	}

	public static class DataBean {
		private DetailBean detail;
		private OrdersBean orders;
		private String status;

		public DetailBean getDetail() {
			return detail;
		}

		public OrdersBean getOrders() {
			return orders;
		}

		public String getStatus() {
			return status;
		}
	}

	public static class DetailBean {
		private String uid;
		private String name;
		private String mobile;
		private String order_no;
		private String address;
		private String local_addr;
		private String detail;
		/**
		 * lat and lon arrive as strings and must be parsed before they are used as numbers.
		 */
		private String lat;
		private String lon;
		private String work_time;
		private String work_content;
		private String price;
		/**
		 * Gson leaves a list null when the reply omits it, so check for null before iterating.
		 */
		private List<String> work_img;
		private List<String> end_img;

		public String getUid() {
			return uid;
		}

		public String getName() {
			return name;
		}

		public String getMobile() {
			return mobile;
		}

		public String getOrder_no() {
			return order_no;
		}

		public String getAddress() {
			return address;
		}

		public String getLocal_addr() {
			return local_addr;
		}

		public String getDetail() {
			return detail;
		}

		public String getLat() {
			return lat;
		}

		public String getLon() {
			return lon;
		}

		public String getWork_time() {
			return work_time;
		}

		public String getWork_content() {
			return work_content;
		}

		public String getPrice() {
			return price;
		}

		public List<String> getWork_img() {
			return work_img;
		}

		public List<String> getEnd_img() {
			return end_img;
		}
	}

	/**
	 * Parallel lists, one entry per work type of the order: its name, status ("0" open, "1"
	 * taken by this worker, "2" taken), how many are still missing and how many are needed.
	 */
	public static class OrdersBean {
		/**
		 * The four lists line up by index: entry i of name, status, num and sum describes the same
		 * work type, so read them with the same index.
		 */
		private List<String> name;
		private List<String> status;
		/**
		 * num and sum are counts kept as strings; for example, sum "3" with num "1" means one
		 * worker of three is still missing.
		 */
		private List<String> num;
		private List<String> sum;

		public List<String> getName() {
			return name;
		}

		public List<String> getStatus() {
			return status;
		}

		public List<String> getNum() {
			return num;
		}

		public List<String> getSum() {
			return sum;
		}
	}
}
