/*
 * Holds one shared default Gson for reading and writing JSON.
 */
package com.next.waywishfulworker.utils;

import com.google.gson.Gson;

public class Instance {
    public static Gson gson = new Gson();
}
