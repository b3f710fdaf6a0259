/*
 * Reply that lists work-type categories: a code and id/name pairs, read through getters only; msg
 * has no getter.
 */
package com.next.waywishfulworker.bean;

import java.util.List;

public class CateBean {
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
		private String name;

		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}
	}
}
