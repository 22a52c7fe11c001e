/*
 * Stand-in for yyviewsdklibrary's OnCancelListener, which is not served.
 */
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnCancelListener {
    void onCancel();
}
