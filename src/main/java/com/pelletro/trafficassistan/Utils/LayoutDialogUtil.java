package com.pelletro.trafficassistan.Utils;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

public class LayoutDialogUtil {
    /**
     * A dialog as wide as the screen showing layout, already on screen; look its views up with
     * dialog.findViewById.
     */
    public static Dialog createDialog(Context context, int layout) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(layout);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        return dialog;
    }
}
