/*
 * Screen that shows a text from the launching Intent under a title, with a button that copies that
 * text to the clipboard and a title-bar menu that calls ADSDK.showAD. The "title" and "path"
 * extras are read once in initView, and when "title" is missing the views keep no text or
 * listeners. onResume sets whether the menu icon is visible each time the screen comes to the
 * front, using ADSDK.mIsGDT and the prefix of ADSDK.nowCheckVersion.
 */
package com.pelletro.trafficassistan.Page.Traffic;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelletro.trafficassistan.AD.ADSDK;
import com.pelletro.trafficassistan.R;
import com.pelletro.trafficassistan.TrafficAssistanApplication;
import com.pelletro.trafficassistan.Utils.BaseActivity;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class MSG extends BaseActivity implements TitleBarView.onItemClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img);
        initView();

    }

    /**
     * Kept as a field so the copy button copies the same string the message view shows.
     */
    private String path;
    private TitleBarView mImgTitlebaritlebar;
    private Button mMsgCopy;
    private TextView mImgMsg;

    private void initView() {
        // The views are looked up before the null-title return, so onResume can use the title bar
        // even when the screen opened without a title.
        mImgTitlebaritlebar = findViewById(R.id.img_titlebaritlebar);
        mMsgCopy = findViewById(R.id.msg_copy);
        mImgMsg = findViewById(R.id.img_msg);
        String title = getIntent().getStringExtra("title");
        path = getIntent().getStringExtra("path");
        //没有标题时不初始化界面
        if (title == null) {
            return;
        }
        mImgMsg.setText(path);
        mImgTitlebaritlebar.setTitle(title);
        mImgTitlebaritlebar.setOnItemClickListener(this);
        mMsgCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field when the button is pressed, and initView sets it only once.
                TrafficAssistanApplication.getInstance().CopyToClipboard(path);
                ToastUtil.success("复制成功");
            }
        });
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onBackClick(View v) {
        finish();
    }

    @Override
    public void onMenuClick(View v) {
        // The callback sets the stored "vip" flag to true whatever isClose is, so a closed ad
        // counts the same as a finished one.
        ADSDK.getInstance().showAD(this, false, new ADSDK.OnADFinishListener() {
            @Override
            public void result(boolean isClose) {
                ToastUtil.info("感谢支持！");
                TrafficAssistanApplication.getInstance().setBooleanData("vip", true);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        //广点通版本和HW开头的版本隐藏菜单
        if (ADSDK.mIsGDT) {
            mImgTitlebaritlebar.showIvMenu(false);
        } else {
            Log.d("测试","测试在此"+ ADSDK.nowCheckVersion);
            // nowCheckVersion must not be null here, because startsWith is called on it.
            if (ADSDK.nowCheckVersion.startsWith("HW"))
                mImgTitlebaritlebar.showIvMenu(false);
            else
                mImgTitlebaritlebar.showIvMenu(true);
        }
    }


}
