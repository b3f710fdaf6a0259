/*
 * Starts activities from the application context. FLAG_ACTIVITY_NEW_TASK is added because Android
 * requires it when the starting context is not an activity. The second form also passes an int
 * extra under the key "position".
 */
package com.next.waywishfulworker.utils;

import android.content.Context;
import android.content.Intent;

import com.next.waywishfulworker.MyApplication;

/**
 * Starts a screen from the application context, so callers need none.
 */
public class UiHelp {

    public static void startActivity(Class<?> cls) {
        Context context = MyApplication.getInstance();
        context.startActivity(new Intent(context, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void startActivity(Class<?> cls, int position) {
        Context context = MyApplication.getInstance();
        context.startActivity(new Intent(context, cls).putExtra("position", position)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
