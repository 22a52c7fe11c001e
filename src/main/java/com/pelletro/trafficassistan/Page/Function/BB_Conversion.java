/*
 * Shows eight time units, from year down to millisecond, as a single-column list built by
 * Conversion_Adapter in its "时间" mode. onCreate inflates the layout and then runs init once, which
 * wires the views, spacing, adapter and title bar. After a row is clicked, every other row is
 * rebound a moment later.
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

public class BB_Conversion extends BaseActivity implements TitleBarView.onItemClickListener{

    private TitleBarView mBbConversionTitlebar;
    private RecyclerView mBbConversionCustom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bb_conversion);

        // init must follow setContentView, because findViewById only finds views in the inflated
        // layout.
        init();
    }

    public void init(){

        mBbConversionTitlebar = findViewById(R.id.bb_conversion_titlebar);
        mBbConversionCustom = findViewById(R.id.bb_conversion_custom);

        // The order of this list sets the adapter positions: 0 is the largest unit and 7 the
        // smallest.
        List<String> datalist = new ArrayList<>();
        datalist.add("年");
        datalist.add("月");
        datalist.add("周");
        datalist.add("天");
        datalist.add("时");
        datalist.add("分");
        datalist.add("秒");
        datalist.add("毫秒");

        // A span count of 1 makes the grid a plain vertical list.
        GridLayoutManager manager = new GridLayoutManager(this,1);
        mBbConversionCustom.setLayoutManager(manager);

        DefaultItemDecoration defaultItemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.white), HandleData.dp(5),HandleData.dp(5),99);
        mBbConversionCustom.addItemDecoration(defaultItemDecoration);

        Conversion_Adapter mAdapter = new Conversion_Adapter(this,datalist);
        mAdapter.setType("时间");
        mBbConversionCustom.setAdapter(mAdapter);

        mAdapter.click(new Conversion_Adapter.onRecyleListner() {
            @Override
            public void click(int position) {
                // Clicks are ignored while the list scrolls or computes layout; calling
                // notifyItemChanged during a layout pass makes RecyclerView throw
                // IllegalStateException.
                if (!(mBbConversionCustom.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) || mBbConversionCustom.isComputingLayout()) {return;}
                // The 50 ms post to the main thread's Handler lets the current click finish before
                // any row is rebound.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The clicked row is skipped. With eight units and position 2, rows 0, 1
                        // and 3 to 7 each get notifyItemChanged, which is seven calls.
                        for (int i = 0;i < datalist.size();i++){
                            if (i != position){
                                mAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                },50);
            }
        });


        mBbConversionTitlebar.setOnItemClickListener(this);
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
