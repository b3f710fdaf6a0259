/*
 * Wraps one SocketDataBean, exposed through a getter and a setter.
 */
package com.next.waywishfulworker.evenbus;

import com.next.waywishfulworker.bean.SocketDataBean;

public class SocketEvent {
	/**
	 * The initializer builds a SocketDataBean, but the only constructor overwrites it with its
	 * argument, so a null argument leaves this null.
	 */
	private SocketDataBean socketDataBean = new SocketDataBean();

	public SocketEvent(SocketDataBean socketDataBean) {
		this.socketDataBean = socketDataBean;
	}

	public SocketDataBean getSocketDataBean() {
		return socketDataBean;
	}

	public void setSocketDataBean(SocketDataBean socketDataBean) {
		this.socketDataBean = socketDataBean;
	}
}
