/*
 * Carries a main tab index; MyFragment posts index 1 when its order entry is tapped.
 */
package com.next.waywishfulworker.evenbus;

public class EvenMainTab {
	public int maintab = 0;

	public EvenMainTab(int maintab) {
		this.maintab = maintab;
	}

	public int getMaintab() {
		return maintab;
	}

	public void setMaintab(int maintab) {
		this.maintab = maintab;
	}
}
