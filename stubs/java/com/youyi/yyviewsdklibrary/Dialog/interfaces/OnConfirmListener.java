/*
 * Stand-in for yyviewsdklibrary's OnConfirmListener, which is not served.
 */
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
