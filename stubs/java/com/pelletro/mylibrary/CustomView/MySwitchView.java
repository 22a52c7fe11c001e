/*
 * Stand-in for com.pelletro.mylibrary's MySwitchView, which is not served: a row with the label
 * from android:text and a switch whose changes go to the listener's onChecked.
 */
package com.pelletro.mylibrary.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class MySwitchView extends Switch {
    private onItemClickListener listener;

    public MySwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnCheckedChangeListener((button, checked) -> {
            if (listener != null) {
                listener.onChecked(checked);
            }
        });
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v);
            }
        });
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public interface onItemClickListener {
        void onItemClick(android.view.View v);

        void onChecked(boolean mChecked);
    }
}
