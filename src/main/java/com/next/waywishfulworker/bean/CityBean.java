/*
 * Reply that lists regions through public fields; each entry has its own id and name plus its
 * parent's id and name.
 */
package com.next.waywishfulworker.bean;

import java.util.List;

public class CityBean {
	public int code;
	public String msg;
	public List<DataBean> data;

	public static class DataBean {
		public int id;
		public String name;
		public int parent_id;
		public String parent_name;
	}
}
