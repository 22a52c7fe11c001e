/*
 * Stand-in for com.pelletro.mylibrary's SVProgressHUD, which is not served: one progress dialog
 * with a status text at a time.
 */
package com.pelletro.mylibrary.CustomView.svprogresshud;

import android.app.ProgressDialog;
import android.content.Context;

public class SVProgressHUD {
    private static ProgressDialog dialog;

    public static void showWithStatus(Context context, String status) {
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setMessage(status);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
