/*
 * Stand-in for yyviewsdklibrary's MyNameDetailView, which is not served: a named row with a
 * switch; a tap on the row goes to onItemClick, a change of the switch to onChecked.
 */
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Switch;

public class MyNameDetailView extends Switch {
    private onItemClickListener listener;

    public MyNameDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnCheckedChangeListener((button, checked) -> {
            if (listener != null) listener.onChecked(checked);
        });
        setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(v);
        });
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public interface onItemClickListener {
        void onItemClick(View v);

        void onChecked(boolean mChecked);
    }
}
