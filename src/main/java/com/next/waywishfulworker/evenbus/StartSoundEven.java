package com.next.waywishfulworker.evenbus;

/**
 * Marker event with no fields; only its type matters.
 */
public class StartSoundEven {
}
