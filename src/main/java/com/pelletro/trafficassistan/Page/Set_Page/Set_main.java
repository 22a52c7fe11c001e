/*
 * Settings screen that shows its layout, finds a title bar, a spinner and a switch-style detail
 * view, and registers itself for title-bar clicks. Of its handlers only the back button does
 * anything: it goes back to the main screen with a page extra and closes this one.
 */
package com.pelletro.trafficassistan.Page.Set_Page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import com.pelletro.trafficassistan.MainActivity;
import com.pelletro.trafficassistan.R;
import com.pelletro.trafficassistan.Utils.BaseActivity;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class Set_main extends BaseActivity implements TitleBarView.onItemClickListener {
    private TitleBarView mSetTurntableTitlebar;
    private Spinner mSetTurntableSp1;

    private MyNameDetailView mSetTurntableSw1;

    private boolean sw1 = false;
    private boolean sw2 = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_main);
        init();
    }


    public void init() {

        mSetTurntableTitlebar =   findViewById(R.id.set_turntable_titlebar);
        mSetTurntableSp1 = findViewById(R.id.set_turntable_sp1);

        mSetTurntableSw1 = findViewById(R.id.set_turntable_sw1);

        mSetTurntableSw1.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {

            }

            @Override
            public void onChecked(boolean mChecked) {
            }
        });


        // The activity itself receives the back, menu and title clicks of the title bar.
        mSetTurntableTitlebar.setOnItemClickListener(this);

    }


    @Override
    public void onBackClick(View v) {
        // Back starts a new MainActivity with extra "page" set to "3" instead of returning to
        // whatever was below, then finishes this screen so it does not stay on the back stack.
        Intent intent = new Intent(Set_main.this, MainActivity.class);
        intent.putExtra("page", "3");
        startActivity(intent);
        finish();
    }

    @Override
    public void onMenuClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }
}
