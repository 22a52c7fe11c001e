/*
 * Edits one traffic package: a total amount and a warning amount, each with a unit spinner, an end
 * field, an on/off switch, and a link to the app chooser with a count of chosen apps. onResume
 * refills the form from the JSON stored under "package_rate"; the menu button shows a toast and
 * rebuilds a Com_package from the form on a background thread, stores it as JSON under the same
 * key and finishes. An amount above 1023 entered as "MB" is rewritten in the unit at spinner
 * position 0 when its field loses focus or when MB is picked with the amount already typed.
 */
package com.pelletro.trafficassistan.Page.Traffic;

import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelletro.mylibrary.CustomView.MySwitchView;
import com.pelletro.mylibrary.Utils01.TimeUtils;
import com.pelletro.trafficassistan.Enity.Com_package;
import com.pelletro.trafficassistan.Handle.HandleData;
import com.pelletro.trafficassistan.R;
import com.pelletro.trafficassistan.Tools.Function01;
import com.pelletro.trafficassistan.Tools.MaxNumberInputFilter;
import com.pelletro.trafficassistan.TrafficAssistanApplication;
import com.pelletro.trafficassistan.Utils.BaseActivity;
import com.google.gson.Gson;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.Date;

public class Common_package extends BaseActivity implements TitleBarView.onItemClickListener {
    private TitleBarView mTrafficCommonPacTitlebar;
    private MySwitchView mTrafficCommonPacSw1;
    private EditText mTrafficCommonPacInput01;
    private Spinner mTrafficCommonPacUnitSet01;
    private EditText mTrafficCommonPacInput02;
    private EditText mTrafficCommonPacInput03;
    private Spinner mTrafficCommonPacUnitSet02;
    private TextView mTrafficCommonPacAllapp;
    private ImageView mTrafficCommonPacGo;

    /**
     * Parsed from storage in onResume and rebuilt from the form in save_op.
     */
    private Com_package com_package;
    /**
     * A double, so i / MB is not integer division: 1536 / 1024 gives 1.5, not 1.
     */
    private static final double MB = 1024;
    /**
     * Switch state as last reported by onChecked; save_op stores it.
     */
    private boolean status = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.traffic_common_package);
        init();
    }

    public void init() {
        mTrafficCommonPacTitlebar = findViewById(R.id.traffic_common_pac_titlebar);
        mTrafficCommonPacSw1 = findViewById(R.id.traffic_common_pac_sw1);
        mTrafficCommonPacInput01 = findViewById(R.id.traffic_common_pac_input01);
        mTrafficCommonPacUnitSet01 = findViewById(R.id.traffic_common_pac_unit_set01);
        mTrafficCommonPacInput02 = findViewById(R.id.traffic_common_pac_input02);
        mTrafficCommonPacInput03 = findViewById(R.id.traffic_common_pac_input03);
        mTrafficCommonPacUnitSet02 = findViewById(R.id.traffic_common_pac_unit_set02);
        mTrafficCommonPacAllapp = findViewById(R.id.traffic_common_pac_allapp);
        mTrafficCommonPacGo = findViewById(R.id.traffic_common_pac_go);
        mTrafficCommonPacTitlebar.setOnItemClickListener(this);






        // The end field also gets MaxNumberInputFilter(30); save_op stores its text as typed, or
        // "1" when blank.
        mTrafficCommonPacInput02.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new MaxNumberInputFilter(30)});//小写英文转大写英文
        mTrafficCommonPacSw1.setOnItemClickListener(new MySwitchView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {

            }

            @Override
            public void onChecked(boolean mChecked) {
                if (mChecked) {
                    status = true;
                } else {
                    status = false;
                }
            }
        });


        // When focus leaves the top field and the unit is "MB", a value above 1023 is rewritten in
        // the larger unit and the spinner moves to position 0, to two places: 2500 gives
        // 2500/1024 = 2.44.
        mTrafficCommonPacInput01.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (mTrafficCommonPacUnitSet01.getSelectedItem().toString().equals("MB")) {
                        // intValue drops the fraction before the check and the division, so 1023.9
                        // gives 1023 and stays as typed, while 2500.9 gives 2500 and becomes
                        // 2500/1024.
                        int i = HandleData.builddouble(mTrafficCommonPacInput01.getText().toString()).intValue();
                        if (i > 1023) {
                            mTrafficCommonPacInput01.setText(HandleData.twoDecimals(i / MB));
                            mTrafficCommonPacUnitSet01.setSelection(0);
                        }
                    }
                }
            }
        });

        // Same conversion for the warning field, except that a field blank once spaces are removed
        // is left alone and spaces are stripped before parsing.
        mTrafficCommonPacInput03.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (mTrafficCommonPacUnitSet02.getSelectedItem().toString().equals("MB")
                            && !mTrafficCommonPacInput03.getText().toString().replace(" ", "").equals("")) {
                        int i = HandleData.builddouble(mTrafficCommonPacInput03.getText().toString().replace(" ", "")).intValue();
                        if (i > 1023) {
                            mTrafficCommonPacInput03.setText(HandleData.twoDecimals(i / MB));
                            mTrafficCommonPacUnitSet02.setSelection(0);
                        }
                    }
                }
            }
        });


        // Position 1 is the unit onResume selects for stored "MB" values. Picking it with 2048
        // already typed rewrites the field to 2048/1024 = 2 and moves the spinner back to position
        // 0; the listener then runs with position 0 and does nothing.
        mTrafficCommonPacUnitSet01.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 1) {
                    if (mTrafficCommonPacInput01.getText().toString().replace(" ", "").equals("")) {
                        return;
                    }
                    int i = HandleData.builddouble(mTrafficCommonPacInput01.getText().toString().replace(" ", "")).intValue();
                    if (i > 1023) {
                        mTrafficCommonPacInput01.setText(HandleData.twoDecimals(i / MB));
                        mTrafficCommonPacUnitSet01.setSelection(0);
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Same handling for the warning field and its unit spinner.
        mTrafficCommonPacUnitSet02.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 1) {
                    if (mTrafficCommonPacInput03.getText().toString().replace(" ", "").equals("")) {
                        return;
                    }
                    int i = HandleData.builddouble(mTrafficCommonPacInput03.getText().toString().replace(" ", "")).intValue();
                    if (i > 1023) {
                        mTrafficCommonPacInput03.setText(HandleData.twoDecimals(i / MB));
                        mTrafficCommonPacUnitSet02.setSelection(0);
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Opens the app chooser; the count shown here is rebuilt in onResume when this screen
        // comes back.
        mTrafficCommonPacAllapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Function01.Jump_Common(Common_package.this,App_List.class);
            }
        });

    }


    /**
     * Moving focus to the end field takes it off the amount fields, so their focus listeners run
     * the MB conversion before the values are read. The object is then built and stored on the
     * background executor, and finish is posted back to the UI thread.
     */
    private void save_op() {
        mTrafficCommonPacInput02.requestFocus();
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                com_package = new Com_package();
                com_package.setStatus(status);
                com_package.setTime(TimeUtils.getCurrentTimeByDate(new Date()));
                String top = mTrafficCommonPacInput01.getText().toString();
                String warn = mTrafficCommonPacInput03.getText().toString();
                String endtime = mTrafficCommonPacInput02.getText().toString();
                // The empty case joins "0.0" with the unit text, giving "0.0GB" for GB; otherwise
                // twoDecimals of the parsed amount gets the unit text appended.
                if (top.replace(" ","").equals("")){
                    com_package.setPack_top(0.0+mTrafficCommonPacUnitSet01.getSelectedItem().toString());
                }else {
                    com_package.setPack_top(HandleData.twoDecimals(HandleData.builddouble(top)) + mTrafficCommonPacUnitSet01.getSelectedItem().toString());
                }
                if (warn.replace(" ","").equals("")){
                    com_package.setPack_warn(0.0+mTrafficCommonPacUnitSet02.getSelectedItem().toString());
                }else {
                    com_package.setPack_warn(HandleData.twoDecimals(HandleData.builddouble(warn)) + mTrafficCommonPacUnitSet02.getSelectedItem().toString());
                }
                // A blank end field is stored as "1".
                if (endtime.replace(" ","").equals("")){
                    com_package.setEndtime("1");
                }else {
                    com_package.setEndtime(mTrafficCommonPacInput02.getText().toString());
                }


                // Stored under "package_rate", the key onResume reads back.
                String s = new Gson().toJson(com_package);
                TrafficAssistanApplication.getInstance().setStringData("package_rate", s);
                Log.d("测试", "测试在sw1此" + s);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        });
    }








    @Override
    public void onBackClick(View v) {
        finish();
    }

    @Override
    public void onMenuClick(View v) {
        // The success toast is shown before save_op starts, so it does not wait for the store.
        ToastUtil.success("保存成功");
        save_op();
    }

    @Override
    public void onTitleClick(View v) {

    }


    /**
     * Runs on first show and again after returning from App_List, so the count and the form
     * reflect what is stored at that moment.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The count is the size of the stored set, which App_List saves without "全部".
        mTrafficCommonPacAllapp.setText(TrafficAssistanApplication.getInstance().getSetData("choose_applis").size()+"个应用");
        String stringData = TrafficAssistanApplication.getInstance().getStringData("package_rate");
        // When the stored string is empty the form keeps what the layout gives it.
        if (!stringData.equals("")) {
            com_package = new Gson().fromJson(stringData, Com_package.class);
            // Units are stripped to refill the number fields and brought back through the
            // spinners: "2.5MB" fills 2.5 and selects position 1, while any other value leaves the
            // spinner where it is.
            mTrafficCommonPacInput01.setText(com_package.getPack_top().replace("GB", "").replace("MB", ""));
            mTrafficCommonPacInput03.setText(com_package.getPack_warn().replace("GB", "").replace("MB", ""));
            mTrafficCommonPacInput02.setText(com_package.getEndtime());
            if (com_package.getPack_top().contains("MB")) {
                mTrafficCommonPacUnitSet01.setSelection(1);
            }
            if (com_package.getPack_warn().contains("MB")) {
                mTrafficCommonPacUnitSet02.setSelection(1);
            }
            mTrafficCommonPacSw1.setChecked(com_package.isStatus());
        }
    }
}
