/*
 * Shows a dialog where the user enters a traffic quota and a validity period, each paired with a
 * unit picked from a spinner, and stores them as a Flexblie record. The confirm handler checks
 * both text fields, joins each number with its unit text, and passes the two strings to save_op.
 * save_op inserts the record on a background thread. The dialog is dismissed right after the
 * insert is scheduled, without waiting for it to finish.
 */
package com.pelletro.trafficassistan.Handle;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.pelletro.mylibrary.Utils01.TimeUtils;
import com.pelletro.trafficassistan.Enity.Flexblie;
import com.pelletro.trafficassistan.R;
import com.pelletro.trafficassistan.TrafficAssistanApplication;
import com.pelletro.trafficassistan.Utils.LayoutDialogUtil;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.util.Date;

/*
 * 表格里面的事件处理
 * */

public class HandleFunction02 {
    public static void flexblie_dialog(Context context) {
        Dialog dialog = LayoutDialogUtil.createDialog(context, R.layout.traffic_flexible);
        EditText mFlexblieNums = dialog.findViewById(R.id.flexblie_nums);
        Spinner mFlexblieUnit = dialog.findViewById(R.id.flexblie_unit);
        EditText mFlexblieDays = dialog.findViewById(R.id.flexblie_days);
        final Button mFlexblieSure = dialog.findViewById(R.id.flexblie_sure);
        final Spinner mFlexblieUnit02 = dialog.findViewById(R.id.flexblie_unit02);
        mFlexblieSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nums = mFlexblieNums.getText().toString();
                String days = mFlexblieDays.getText().toString();
                // Only spaces are stripped before the empty check, so a field of spaces counts as
                // empty, while tabs or newlines do not; the text is never parsed, so any non-blank
                // input is accepted.
                if (nums.replace(" ", "").equals("")) {
                    ToastUtil.warning("还没有填写流量额度");
                    return;
                }
                if (days.replace(" ", "").equals("")) {
                    ToastUtil.warning("还没有填写有效期");
                    return;
                }
                String unit = mFlexblieUnit.getSelectedItem().toString();
                String unit02 = mFlexblieUnit02.getSelectedItem().toString();
                // Number and unit are joined with no separator: "5" with a selected item reading
                // "GB" gives "5GB".
                String lines = nums + unit;
                String day = days + unit02;
                save_op(lines, day);
                dialog.dismiss();
            }
        });
    }

    //保存流量表格
    private static void save_op(final String lines, final String day) {
        // The insert runs off the UI thread and reports nothing back, so a failed insert goes
        // unnoticed by the dialog.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Flexblie flexblie = new Flexblie();
                flexblie.setExpire(day);
                flexblie.setLines(lines);
                // The timestamp is taken when the background task runs, not when the user clicked
                // confirm.
                flexblie.setTime(TimeUtils.getCurrentTimeByDate(new Date()));
                TrafficAssistanApplication.getInstance().insertData(flexblie);
            }
        });
    }
}
