/*
 * Stand-in for com.pelletro.mylibrary's Chu_Loading, which is not served: the loading dialog of one
 * screen, shown and dismissed through getInstance(context).
 */
package com.pelletro.mylibrary.ToolsView;

import android.app.ProgressDialog;
import android.content.Context;

public class Chu_Loading {
    private static Chu_Loading instance;
    private final Context context;
    private final ProgressDialog dialog;

    private Chu_Loading(Context context) {
        this.context = context;
        dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
    }

    public static Chu_Loading getInstance(Context context) {
        if (instance == null || instance.context != context) {
            instance = new Chu_Loading(context);
        }
        return instance;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
