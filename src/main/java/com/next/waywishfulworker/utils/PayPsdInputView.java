/*
 * A digit-only EditText limited to six characters draws its own look. The background and cursor
 * are removed, six equal grey boxes fill the width, and a black dot marks the box of each entered
 * digit. A deletion is detected from the text-change lengths and passed to an optional listener.
 * getPasswordString reads the digits back.
 */
package com.next.waywishfulworker.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Six-digit password input drawn as six boxes with a dot for each digit typed. Removing a digit
 * tells the delete listener.
 */
public class PayPsdInputView extends EditText {

    private static final int COUNT = 6;

    public interface onPasswordDeleteListener {
        void onDelete();
    }

    private onPasswordDeleteListener mDeleteListener;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PayPsdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The length filter keeps typed or set text within the six boxes, so there are never more
        // dots than boxes.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(COUNT)});
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setCursorVisible(false);
        setBackground(null);
        paint.setStrokeWidth(2);
    }

    public String getPasswordString() {
        return getText().toString();
    }

    public void setMdeleteListener(onPasswordDeleteListener listener) {
        mDeleteListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Fires when a change leaves fewer characters than it replaced, e.g. a backspace replaces
        // 1 with 0. A replacement of equal length does not fire.
        if (lengthAfter < lengthBefore && mDeleteListener != null) {
            mDeleteListener.onDelete();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each box is one sixth of the width, e.g. a width of 600 gives boxes 100 wide. The
        // 1-pixel insets keep the strokes of neighbouring boxes apart.
        float w = getWidth() / (float) COUNT;
        float h = getHeight();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        for (int i = 0; i < COUNT; i++) {
            canvas.drawRect(i * w + 1, 1, (i + 1) * w - 1, h - 1, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        for (int i = 0; i < length(); i++) {
            // Dot i is centred in box i, with a radius of one eighth of the smaller box side, e.g.
            // 100×80 gives a radius of 10.
            canvas.drawCircle(i * w + w / 2, h / 2, Math.min(w, h) / 8, paint);
        }
    }
}
