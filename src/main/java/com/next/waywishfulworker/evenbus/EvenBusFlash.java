/*
 * Wraps one public string, flash, set by the constructor.
 */
package com.next.waywishfulworker.evenbus;

public class EvenBusFlash {
	public String flash;

	public EvenBusFlash(String flash) {
		this.flash = flash;
	}
}
