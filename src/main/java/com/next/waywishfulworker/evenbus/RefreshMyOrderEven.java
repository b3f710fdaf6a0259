/*
 * Empty class; an instance holds no data beyond its type.
 */
package com.next.waywishfulworker.evenbus;

public class RefreshMyOrderEven {
}
