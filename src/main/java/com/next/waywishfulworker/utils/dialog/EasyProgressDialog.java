/*
 * Wraps ProgressDialog so that repeated calls are harmless. Showing again only changes the
 * message, and dismissing a hidden dialog does nothing.
 */
package com.next.waywishfulworker.utils.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Spinner dialog with a message, shown while a request runs.
 */
public class EasyProgressDialog extends ProgressDialog {

    public EasyProgressDialog(Context context) {
        super(context);
    }

    public void showProgressDlg(int resId) {
        showProgressDlg(getContext().getString(resId));
    }

    public void showProgressDlg(String msg) {
        setMessage(msg);
        // A dialog that is already visible just gets the new text.
        if (!isShowing()) {
            show();
        }
    }

    public void dismissProgressDlg() {
        if (isShowing()) {
            dismiss();
        }
    }
}
