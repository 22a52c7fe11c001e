/*
 * Loads every stored Flexblie record on the background executor behind a loading dialog and lists
 * them one per row, with the latest expiry text first. Each row shows the quota as "额度:" plus
 * lines and an expiry built from the record's time and expire values by HandleData.getorTime. When
 * the query fails the dialog is dismissed and an error toast is shown. Back closes the screen; the
 * menu and title clicks do nothing.
 */
package com.pelletro.trafficassistan.Page.Traffic;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.mylibrary.Enity.Chu_Recyle01;
import com.pelletro.mylibrary.ToolsView.Chu_Loading;
import com.pelletro.mylibrary.Utils01.DefaultItemDecoration;
import com.pelletro.trafficassistan.Enity.Flexblie;
import com.pelletro.trafficassistan.Handle.HandleData;
import com.pelletro.trafficassistan.R;
import com.pelletro.trafficassistan.Tools.Flexible_Adapter01;
import com.pelletro.trafficassistan.TrafficAssistanApplication;
import com.pelletro.trafficassistan.Utils.BaseActivity;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public class Flexible_billing extends BaseActivity implements TitleBarView.onItemClickListener {
    private TitleBarView mFlexibleTitlebar;
    private RecyclerView mFlexibleRecyle01;


    /**
     * Written by the background query, then read only inside the UI-thread task posted after it is
     * set.
     */
    private List<Flexblie> flexblieList ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.traffic_flexible_billing);
        init();
    }

    public void init() {
        mFlexibleTitlebar = findViewById(R.id.flexible_titlebar);
        mFlexibleRecyle01 = findViewById(R.id.flexible_recyle01);

        mFlexibleTitlebar.setOnItemClickListener(this);
        Chu_Loading.getInstance(this).show();
        // The query runs on the background executor. The loading dialog shown above is dismissed
        // on the UI thread once the list is set up, at once when there are no records, or when the
        // query fails.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only exceptions from the query and the posting go to the catch below; the
                    // posted task runs later on the UI thread, outside this try.
                    flexblieList = TrafficAssistanApplication.getInstance().queryAll(Flexblie.class);
                    // The list is set up on the UI thread, as views may only be touched there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                    // An empty result leaves the list with no layout manager or adapter.
                    if (flexblieList.size()!=0){
                        // Each record becomes one row: first field expire and lines joined, title
                        // the quota, subtitle "有效期至" plus the computed expiry.
                        List<Chu_Recyle01> chuRecyle01 = flexblieList.stream().map(flexblie -> new Chu_Recyle01(flexblie.getExpire() + flexblie.getLines(), "额度:" + flexblie.getLines(), "有效期至" + HandleData.getorTime(flexblie.getTime(),flexblie.getExpire()))).collect(Collectors.toList());
                        //先按时间排序
                        chuRecyle01.sort(Comparator.comparing(recyle -> {
                            return recyle.getT2().replace("有效期至","");
                        }));
                        Collections.reverse(chuRecyle01);//再倒序

                        //网格列表
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(Flexible_billing.this, 1);
                        mFlexibleRecyle01.setLayoutManager(gridLayoutManager);
                        //添加自定义分割线
                        DefaultItemDecoration divider = new DefaultItemDecoration(getResources().getColor(2131099936), 0,0,99);
                        mFlexibleRecyle01.addItemDecoration(divider);
                        // The adapter gets the sorted, reversed rows.
                        mFlexibleRecyle01.setAdapter(new Flexible_Adapter01(Flexible_billing.this, chuRecyle01));
                    }
                    // Dismissed with or without records.
                    Chu_Loading.getInstance(Flexible_billing.this).dismiss();
                        }
                    });
                } catch (Exception e) {
                    // The error is printed, and the user is told once the loading dialog goes.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Chu_Loading.getInstance(Flexible_billing.this).dismiss();
                            ToastUtil.err("加载失败！");
                        }
                    });

                }
            }
        });




    }


    @Override
    public void onBackClick(View v) {
        // Back only finishes; nothing here is saved.
        finish();
    }

    @Override
    public void onMenuClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }
}
