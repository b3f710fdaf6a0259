/*
 * Reply of the filters calls: a code and a list of entries with an id and a t_name. Unlike most
 * beans here, these entries have setters, so code can build or edit them locally.
 */
package com.next.waywishfulworker.bean;

import java.util.List;

public class FiltersBean {
	private int code;
	private String msg;
	private List<DataBean> data;

	public int getCode() {
		return code;
	}

	public List<DataBean> getData() {
		return data;
	}

	public static class DataBean {
		private int id;
		private String t_name;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getT_name() {
			return t_name;
		}

		public void setT_name(String t_name) {
			this.t_name = t_name;
		}
	}
}
