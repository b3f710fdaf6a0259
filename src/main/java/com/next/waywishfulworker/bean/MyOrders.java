package com.next.waywishfulworker.bean;

import java.util.List;

/**
 * One page of the worker's own orders.
 */
public class MyOrders {
	private int code;
	private String msg;
	private List<DataBean> data;

	public int getCode() {
		return code;
	}

	public List<DataBean> getData() {
		return data;
	}

	/**
	 * id is the worker's order (one grabbed work type of an order), p_id the order it belongs
	 * to, type the work type id. sra "0" not started, "1" in service.
	 */
	public static class DataBean {
		private int id;
		private String p_id;
		private String type;
		private String order_no;
		private String work_time;
		private String work_min;
		private String address;
		private String price;
		private String users;
		private String grab_time;
		private String status;
		private String sra;
		private String cancel_ref;

		public int getId() {
			return id;
		}

		public String getP_id() {
			return p_id;
		}

		public String getType() {
			return type;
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

		public String getAddress() {
			return address;
		}

		public String getPrice() {
			return price;
		}

		public String getUsers() {
			return users;
		}

		public String getGrab_time() {
			return grab_time;
		}

		public String getStatus() {
			return status;
		}

		public String getSra() {
			return sra;
		}

		public String getCancel_ref() {
			return cancel_ref;
		}
	}
}
