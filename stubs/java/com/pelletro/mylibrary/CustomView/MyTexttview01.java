/*
 * Stand-in for com.pelletro.mylibrary's MyTexttview01, which is not served: a TextView that
 * colours the characters [t_start, t_end) of its text and reports taps with its text.
 */
package com.pelletro.mylibrary.CustomView;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTexttview01 extends TextView {
    private int tStart;
    private int tEnd;
    private int tColor = Color.parseColor("#00A2ED");

    public MyTexttview01(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setT_start(int start, int end) {
        tStart = start;
        tEnd = end;
        highlight();
    }

    public void setT_color(int color) {
        tColor = color;
        highlight();
    }

    private void highlight() {
        SpannableString text = new SpannableString(getText().toString());
        int end = Math.min(tEnd, text.length());
        if (tStart < end) {
            text.setSpan(new ForegroundColorSpan(tColor), tStart, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
    }

    public void setNewclick(final OnclickColorTextListner listener) {
        setOnClickListener(v -> listener.newTextClick(getText().toString()));
    }

    public interface OnclickColorTextListner {
        void newTextClick(String elestr);

        void newTextClick02(String elestr);
    }
}
