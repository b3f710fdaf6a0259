/*
 * Empty class with no fields, so an instance carries only its type.
 */
package com.next.waywishfulworker.evenbus;

public class EventBusExit {
}
