/*
 * Holds pid, pname, id and tname as public strings, set by the constructor in that order.
 */
package com.next.waywishfulworker.evenbus;

public class WorkTypeEven {

	public String pid;
	public String pname;
	public String id;
	public String tname;

	public WorkTypeEven(String pid, String pname, String id, String tname) {
		this.pid = pid;
		this.pname = pname;
		this.id = id;
		this.tname = tname;
	}
}
