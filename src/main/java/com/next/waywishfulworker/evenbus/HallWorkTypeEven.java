/*
 * Empty class whose instances carry no data, only their type.
 */
package com.next.waywishfulworker.evenbus;

public class HallWorkTypeEven {
}
