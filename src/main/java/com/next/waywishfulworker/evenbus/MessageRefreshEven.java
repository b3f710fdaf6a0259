/*
 * Declares no fields or methods; only the type itself is meaningful.
 */
package com.next.waywishfulworker.evenbus;

public class MessageRefreshEven {
}
