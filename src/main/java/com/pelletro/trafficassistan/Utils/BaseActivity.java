package com.pelletro.trafficassistan.Utils;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelletro.trafficassistan.TrafficAssistanApplication;

/**
 * Base of every screen: registers it with the application while it lives, so exit() can finish it.
 */
public class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TrafficAssistanApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        TrafficAssistanApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
