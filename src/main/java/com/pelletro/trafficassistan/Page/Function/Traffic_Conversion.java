/*
 * Shows the four data-size units GB, MB, KB and B as a single-column list built by
 * Conversion_Adapter in its "流量" mode. After a click, the activity rebinds every row except the
 * clicked one after a short delay. Apart from the unit list, the layout ids and the adapter type,
 * its structure matches the time-unit screen.
 */
package com.pelletro.trafficassistan.Page.Function;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.mylibrary.Utils01.DefaultItemDecoration;
import com.pelletro.trafficassistan.Handle.HandleData;
import com.pelletro.trafficassistan.R;
import com.pelletro.trafficassistan.Tools.Conversion_Adapter;
import com.pelletro.trafficassistan.Utils.BaseActivity;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class Traffic_Conversion extends BaseActivity implements TitleBarView.onItemClickListener {

    private TitleBarView mTrafficConversionTitlebar;
    private RecyclerView mTrafficConversionCustom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic_conversion);
        // Runs after setContentView so that the findViewById calls inside init resolve.
        init();
    }

    public void init(){

        mTrafficConversionTitlebar = findViewById(R.id.traffic_conversion_titlebar);
        mTrafficConversionCustom = findViewById(R.id.traffic_conversion_custom);

        // Position 0 is GB and position 3 is B; the adapter receives the rows in exactly this
        // order.
        List<String> data = new ArrayList<>();
        data.add("GB");
        data.add("MB");
        data.add("KB");
        data.add("B");

        // A span count of 1 lays the rows out one per line.
        GridLayoutManager manager = new GridLayoutManager(this,1);
        mTrafficConversionCustom.setLayoutManager(manager);

        DefaultItemDecoration defaultItemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.white), HandleData.dp(5),HandleData.dp(5),99);
        mTrafficConversionCustom.addItemDecoration(defaultItemDecoration);

        Conversion_Adapter mAdapter = new Conversion_Adapter(this,data);
        mAdapter.setType("流量");
        mTrafficConversionCustom.setAdapter(mAdapter);

        mAdapter.click(new Conversion_Adapter.onRecyleListner() {
            @Override
            public void click(int position) {
                // Skips the refresh while the list is scrolling or laying out, when RecyclerView
                // rejects notifyItemChanged with IllegalStateException.
                if (!(mTrafficConversionCustom.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) || mTrafficConversionCustom.isComputingLayout()) {return;}
                // The refresh is deferred 50 ms on the main looper, so it runs after the click
                // handling returns.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clicking position 0 rebinds rows 1, 2 and 3; the clicked row keeps its
                        // current binding.
                        for (int i = 0;i < data.size();i++){
                            if (i != position){
                                mAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                },50);
            }
        });

        // Routes the title bar's back, title and menu clicks to the three callbacks below.
        mTrafficConversionTitlebar.setOnItemClickListener(this);
    }


    @Override
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void onMenuClick(View view) {

    }
}
