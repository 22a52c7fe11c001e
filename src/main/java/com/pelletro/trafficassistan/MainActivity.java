/*
 * Hosts a bottom navigation bar that swaps three page fragments in and out of one frame layout.
 * onCreate inflates the layout, init finds the views, and setMenu builds the fragments, wires the
 * tab listener and selects the manage tab so a page appears at launch.
 */
package com.pelletro.trafficassistan;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.pelletro.trafficassistan.Page.Set;
import com.pelletro.trafficassistan.Page.Toolbox;
import com.pelletro.trafficassistan.Page.TrafficManage;
import com.pelletro.trafficassistan.Utils.BaseActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity extends BaseActivity {

    private FrameLayout mIdMainFramelayout;
    private BottomNavigationView mNavigation;

    /**
     * Each page fragment is created once in setMenu and reused on every tab switch.
     */
    private TrafficManage trafficManage;
    private Set set;
    private Toolbox toolbox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // init must run first, because setMenu dereferences mNavigation.
        init();
        setMenu();
    }

    private void setMenu() {
        trafficManage=new TrafficManage();
        set=new Set();
        toolbox=new Toolbox();
        mNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.id_menu_manage:
                        // commitAllowingStateLoss lets the replace go through even after the
                        // activity state has been saved, instead of throwing.
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, trafficManage).commitAllowingStateLoss();
                        break;
                    case R.id.id_menu_set:
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, set).commitAllowingStateLoss();
                        break;
                    case R.id.id_menu_tool:
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, toolbox).commitAllowingStateLoss();
                        break;

                }
                // Returning true marks the tapped item as selected.
                return true;
            }
        });
        // This is called after the listener is attached, so the selection runs it and loads the
        // manage page. Called earlier, it would leave the frame empty.
        mNavigation.setSelectedItemId(R.id.id_menu_manage);
    }

    public void init() {
        mIdMainFramelayout = findViewById(R.id.id_main_framelayout);
        mNavigation = findViewById(R.id.navigation);
    }


}
