/*
 * Lets the user pick which apps count, from the app traffic list held by the application
 * singleton, shown one per row below an added "全部" row at position 0 that acts as select-all.
 * Names saved earlier under "choose_applis" are turned into row positions and ticked at start.
 * Each tick or untick then edits the set of chosen names. The title-bar menu button stores that
 * set, minus "全部", under the same key and closes; back closes without storing.
 */
package com.pelletro.trafficassistan.Page.Traffic;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.mylibrary.Enity.Chu_Recyle01;
import com.pelletro.mylibrary.ToolsView.Chu_Loading;
import com.pelletro.mylibrary.Utils01.DefaultItemDecoration;
import com.pelletro.trafficassistan.R;
import com.pelletro.trafficassistan.Tools.Recyle_Adapter01_;
import com.pelletro.trafficassistan.Traffic.bean.TrafficInfo;
import com.pelletro.trafficassistan.TrafficAssistanApplication;
import com.pelletro.trafficassistan.Utils.BaseActivity;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class App_List extends BaseActivity implements TitleBarView.onItemClickListener {
    private TitleBarView mTrafficApplistTitlebar;
    private RecyclerView mTrafficApplistList;

    /**
     * Row source; index i here is row i in list and in the adapter, so positions from the adapter
     * index straight into it.
     */
    private List<TrafficInfo> trafficApplist = new ArrayList<>();
    private Recyle_Adapter01_ mAdapter;
    private List<Chu_Recyle01> list = new ArrayList<>();

    /**
     * Names ticked so far; this set is what save_op stores.
     */
    private Set<String> chosenApps = new HashSet<>();
    /**
     * Row positions to tick at start, built from chosenApps in init.
     */
    private Set<Integer> datalist = new HashSet<>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.traffic_app_list);
        init();
    }

    public void init() {
        mTrafficApplistTitlebar = findViewById(R.id.traffic_applist_titlebar);
        mTrafficApplistList = findViewById(R.id.traffic_applist_list);


        trafficApplist.addAll(TrafficAssistanApplication.getInstance().getInternetTrafficInfos());
        //网格列表
        GridLayoutManager gridLayoutManager = new GridLayoutManager(App_List.this, 1);
        mTrafficApplistList.setLayoutManager(gridLayoutManager);
        //添加自定义分割线
        DefaultItemDecoration divider = new DefaultItemDecoration(getResources().getColor(2131099936),5,5,99);
        mTrafficApplistList.addItemDecoration(divider);

        // Wrapped in a new HashSet, so adding and removing here does not change the set object
        // that getSetData returned.
        chosenApps = new HashSet<>(TrafficAssistanApplication.getInstance().getSetData("choose_applis"));



        Log.d("测试", "测试在此数据" + trafficApplist.size());


        // Added before mapping, so the select-all row is at position 0 and every app sits one row
        // lower than in the source list.
        trafficApplist.add(0,new TrafficInfo(null, "全部", "", 0));
        // Each row gets the app's icon and its name twice, as title and as third field.
        list = trafficApplist.stream()
                .map(trafficinfo -> new Chu_Recyle01(trafficinfo.getIcon(), trafficinfo.getAppname(), trafficinfo.getAppname() + "")).collect(Collectors.toList());



        Log.d("测试", "测试在此数据" + chosenApps.size());
        Log.d("测试", "测试在此数据" + trafficApplist.size());
        Log.d("测试", "测试在此数据" + list.size());


        // Positions are found by name: with rows "全部", A, B and saved names {B}, datalist becomes
        // {2}.
        for (int i1 = 0; i1 < trafficApplist.size(); i1++) {
            if (chosenApps.contains(trafficApplist.get(i1).getAppname())) {
                datalist.add(i1);
            }
        }


        mAdapter = new Recyle_Adapter01_(this, list, R.drawable.bianhua02);
        mTrafficApplistList.setAdapter(mAdapter);
        mAdapter.setClick(new Recyle_Adapter01_.onChu_Recyle01Listner() {
            @Override
            public void checkclick(boolean checked, int position) {
                // Row 0 is select-all. Ticking it replaces chosenApps with every row's name,
                // "全部" included; unticking empties it.
                if (position == 0) {
                    if (checked) {
                        mAdapter.setData(true);
                        chosenApps = trafficApplist.stream().map(trafficInfo -> trafficInfo.getAppname() + "").collect(Collectors.toSet());
                        Log.d("测试", "测试s在此" + chosenApps.size());
                        Log.d("测试", "测试s在此" + list.size());
                    } else {
                        mAdapter.setData(false);
                        chosenApps.clear();
                    }
                } else {
                    if (checked) {
                        // As chosenApps is a set, ticking a name that is already present adds
                        // nothing.
                        chosenApps.add(trafficApplist.get(position) .getAppname());
                    } else {
                        // This runs before the removal. With 4 apps plus "全部" (5 rows), holding 4
                        // names (5 once "全部" was ticked) means every app was ticked, so row 0 is
                        // unticked as well.
                        if (chosenApps.size()+1 >= trafficApplist.size()) {
                            mAdapter.setData02(0);
                        }

                        //去掉未选中的子项时，判断全选框是否去勾选
                        Log.d("测试", "测试s在此" + trafficApplist.size());
                        chosenApps.remove(trafficApplist.get(position) .getAppname());
                    }
                }
            }

            @Override
            public void click(int position) {

            }
        });
        // The starting ticks are handed to the adapter after the click listener is attached.
        mAdapter.setData(datalist);

        mTrafficApplistTitlebar.setOnItemClickListener(this);
    }


    @Override
    public void onBackClick(View v) {
        // Leaving by back drops any ticks made here, as only save_op stores them.
        finish();
    }

    @Override
    public void onMenuClick(View v) {
        save_op();
    }

    @Override
    public void onTitleClick(View v) {

    }

    /**
     * "全部" is removed first, so the stored set holds only app names whether or not select-all was
     * ticked; the store runs on the calling thread between the loading dialog's show and dismiss.
     */
    private void save_op() {
        Chu_Loading.getInstance(this).show();
        chosenApps.remove("全部");
        TrafficAssistanApplication.getInstance().setSetData("choose_applis",chosenApps);

        Chu_Loading.getInstance(this).dismiss();
        finish();
    }

}
