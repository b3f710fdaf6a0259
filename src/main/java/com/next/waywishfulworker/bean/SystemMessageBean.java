/*
 * Reply of the system message list: a code, msg and entries each holding a title, a description
 * and urll, all strings read through getters.
 */
package com.next.waywishfulworker.bean;

import java.util.List;

public class SystemMessageBean {
	private int code;
	private String msg;
	private List<DataBean> data;

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public List<DataBean> getData() {
		return data;
	}

	public static class DataBean {
		private String title;
		private String des;
		private String urll;

		public String getTitle() {
			return title;
		}

		public String getDes() {
			return des;
		}

		public String getUrll() {
			return urll;
		}
	}
}
