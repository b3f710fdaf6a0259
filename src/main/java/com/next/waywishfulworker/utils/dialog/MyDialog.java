package com.next.waywishfulworker.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * Dialog showing the given view in the given style; a width and height above 0 size its window.
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context, int width, int height, View layout, int style) {
        super(context, style);
        setContentView(layout);
        if (width > 0 && height > 0) {
            getWindow().setLayout(width, height);
        }
    }
}
