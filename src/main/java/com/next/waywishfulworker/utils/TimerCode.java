package com.next.waywishfulworker.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * SMS code countdown on the code button: while it runs the button is disabled and shows the
 * seconds left; when it ends the button gets its first text back.
 */
public class TimerCode extends CountDownTimer {

    private TextView button;
    private CharSequence text;

    public TimerCode(long millisInFuture, long countDownInterval, TextView button, Context context) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.text = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText(text);
    }
}
