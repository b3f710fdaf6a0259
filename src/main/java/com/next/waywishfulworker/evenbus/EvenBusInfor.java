/*
 * Carries one name string; any post makes MyFragment rerun its refresh setup.
 */
package com.next.waywishfulworker.evenbus;

public class EvenBusInfor {
	public String name;

	public EvenBusInfor(String name) {
		this.name = name;
	}
}
