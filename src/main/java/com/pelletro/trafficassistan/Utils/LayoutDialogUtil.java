package com.pelletro.trafficassistan.Utils;

import android.app.Dialog;
import android.content.Context;

public class LayoutDialogUtil {
    /**
     * A dialog showing layout, already on screen; look its views up with dialog.findViewById.
     */
    public static Dialog createDialog(Context context, int layout) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(layout);
        dialog.show();
        return dialog;
    }
}
