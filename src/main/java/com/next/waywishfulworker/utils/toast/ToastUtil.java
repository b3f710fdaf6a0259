/*
 * Shows short toasts, from the application context or from a given one, so code without a screen
 * can still show one.
 */
package com.next.waywishfulworker.utils.toast;

import android.content.Context;
import android.widget.Toast;

import com.next.waywishfulworker.MyApplication;

public class ToastUtil {

    public static void show(String msg) {
        Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void makeToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
