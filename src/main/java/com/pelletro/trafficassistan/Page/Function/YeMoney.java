/*
 * Downloads a JSON text file on a background thread, parses it into a Moeny model and shows each
 * entry's T1 text as a row. Tapping a row opens that entry's T2 in a browser or copies it to the
 * clipboard, chosen by its Img1 prefix. The stored "vip" flag and the entry's Img2 prefix decide
 * whether an ad is shown first. The raw entries in list01 and the display rows in list share
 * indices, so a tapped row's position looks up its entry. onDestroy clears "vip" again.
 */
package com.pelletro.trafficassistan.Page.Function;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.mylibrary.CustomView.svprogresshud.SVProgressHUD;
import com.pelletro.mylibrary.Enity.Chu_Recyle01;
import com.pelletro.mylibrary.Utils01.DefaultItemDecoration;
import com.pelletro.mylibrary.adapter.Chu_Recyle_Adapter01;
import com.pelletro.trafficassistan.AD.ADSDK;
import com.pelletro.trafficassistan.Enity.Moeny;
import com.pelletro.trafficassistan.Handle.HandleData;
import com.pelletro.trafficassistan.R;
import com.pelletro.trafficassistan.TrafficAssistanApplication;
import com.pelletro.trafficassistan.Utils.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import okhttp3.Call;

public class YeMoney extends BaseActivity implements TitleBarView.onItemClickListener{

    private TitleBarView mOvalTitlebar;
    private RecyclerView mOCustom;
    /**
     * Created in init after the download has been started. The callbacks only touch it on the UI
     * thread, which is still busy in init, so they always see it assigned.
     */
    private Chu_Recyle_Adapter01 mAdapter;
    /**
     * Display rows handed to the adapter; it stays empty until a download is parsed with a
     * non-zero type.
     */
    private List<Chu_Recyle01> list = new ArrayList<>();
    /**
     * Parsed entries in server order, read by the click handler with the same index as the display
     * row.
     */
    private List<Chu_Recyle01> list01 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ye_money);

        init();
    }

    public void init(){
        mOvalTitlebar = findViewById(R.id.oval_titlebar);
        mOCustom = findViewById(R.id.o_custom);
        mOvalTitlebar.setOnItemClickListener(this);

        // The loading HUD is dismissed on every completion path below, so it never stays on screen
        // after a response or an error.
        SVProgressHUD.showWithStatus(this,"加载中...");
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The download is saved as "hi.xy" in the app's private files directory, so each
                // run overwrites the previous copy.
                String filePath = TrafficAssistanApplication.getContext().getFilesDir().getAbsolutePath();
                String url  =  ADSDK.HOST + "/" + ADSDK.appFlag + "/msg01.txt";
                OkHttpUtils.get().url(url).build().execute(new FileCallBack(filePath, "hi.xy") {
                    @Override
                    public void onError(Call call, Exception e) {
                        //失败
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    SVProgressHUD.dismiss();
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                                // On a network error the still-empty list is shown, leaving the
                                // screen with no rows.
                                mAdapter.setData(list,"");
                            }
                        });
                    }

                    @Override
                    public void onResponse(File file) {
                        String content = ADSDK.readFileToString(file);
                        if (file != null) {

                            try {
                                Moeny model = new Gson().fromJson(content, Moeny.class);

                                // A type of 0 counts as "nothing to show", the same as a null
                                // model; both fall through to the empty-list path.
                                if (model != null && model.getType() != 0){
                                    list01.addAll(model.getContent());

                                    Log.d("测试","测试在此" + model.getType() + "测试在此" + model.getContent().size());


                                    // Each display row keeps only the entry's T1 with a 0 and an
                                    // empty string as its other fields. For example, three entries
                                    // produce three rows whose index i matches list01.get(i).
                                    list = list01.stream()
                                            .map(recyle -> new Chu_Recyle01(0,recyle.getT1(),""))
                                            .collect(Collectors.toList());

                                    // Adapter updates must run on the UI thread, because this
                                    // callback may run on a worker thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                SVProgressHUD.dismiss();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            mAdapter.setData(list,"");

                                        }
                                    });
                                }else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                SVProgressHUD.dismiss();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            mAdapter.setData(list,"");
                                        }
                                    });
                                }

                            } catch (JsonSyntaxException e) {
                                // Malformed JSON is logged and treated like an empty result, so
                                // the screen still leaves the loading state.
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            SVProgressHUD.dismiss();
                                        } catch (Exception e1) {
                                            e1.printStackTrace();
                                        }
                                        mAdapter.setData(list,"");
                                    }
                                });
                            }
                        }else{
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    SVProgressHUD.dismiss();
                                    mAdapter.setData(list,"");
                                }
                            });
                        }
                    }

                    @Override
                    public void inProgress(float progress, long total) {

                    }
                });
            }
        });

        // Span count 1 gives a vertical single-column list.
        GridLayoutManager manager = new GridLayoutManager(this,1);
        mOCustom.setLayoutManager(manager);

        DefaultItemDecoration defaultItemDecoration = new DefaultItemDecoration(getResources().getColor(2131099936), HandleData.dp(8),HandleData.dp(8),99);
        mOCustom.addItemDecoration(defaultItemDecoration);

        mAdapter = new Chu_Recyle_Adapter01(this,list,false,R.drawable.bac_jianbian04);
        mAdapter.textcolor(Color.BLACK,Color.BLACK);
        mOCustom.setAdapter(mAdapter);
        // Only the left padding is set, 10 dp; the other three sides are 0.
        mAdapter.setpadding01(HandleData.dp(10),0,0,0);

        /**
         * 点击事件
         * */
        mAdapter.setClick(new Chu_Recyle_Adapter01.onChu_Recyle01Listner() {
            @Override
            public void click(int i) {

                // Click rules: if "vip" is set, the entry acts directly. Otherwise, an Img2
                // starting with "1" acts directly and anything else shows an ad first. The action
                // itself is the same in every branch: an Img1 starting with "0" opens T2 in a
                // browser, and any other value copies T2 to the clipboard with a paste hint.
                if(TrafficAssistanApplication.getInstance().getBooleanData("vip")){
                    if(list01.get(i).getImg1().toString().startsWith("0")) {
                        ToastUtil.success("谢谢支持！");
                        openUrlInBrowser(list01.get(i).getT2());
                    }
                    else {
                        ToastUtil.success("请打开微信聊天框粘贴再打开");
                        TrafficAssistanApplication.getInstance().CopyToClipboard(list01.get(i).getT2());
                    }
                }else{
                    if(list01.get(i).getImg2().toString().startsWith("1")) {
                        if(list01.get(i).getImg1().toString().startsWith("0")) {
                            openUrlInBrowser(list01.get(i).getT2());
                        }else{
                            ToastUtil.success("请打开微信聊天框粘贴再打开");
                            TrafficAssistanApplication.getInstance().CopyToClipboard(list01.get(i).getT2());
                        }
                    }else{
                        // The ad callback runs the action whether or not success is true, so a
                        // failed ad still gives the user the link.
                        ADSDK.getInstance().showAD(YeMoney.this, false, new ADSDK.OnADFinishListener() {
                            @Override
                            public void result(boolean success) {

                                // Uses the captured position i, which still points into list01
                                // because that list is only appended to once, when the download is
                                // parsed.
                                if(list01.get(i).getImg1().toString().startsWith("0")) {
                                    ToastUtil.success("谢谢支持！");
                                    openUrlInBrowser(list01.get(i).getT2());
                                }
                                else {
                                    ToastUtil.success("请打开微信聊天框粘贴再打开");
                                    TrafficAssistanApplication.getInstance().CopyToClipboard(list01.get(i).getT2());
                                }
                            }
                        });
                    }
                }

            }

            @Override
            public void longclick() {
                // Re-sends the current display rows through the adapter's three-argument setData.
                mAdapter.setData(list,false,false);
            }

            @Override
            public void checkclick(boolean ischeck, int position) {

            }
        });

    }

    /**
     * If no installed app can handle the URL, nothing happens and the user gets no feedback.
     */
    private void openUrlInBrowser(String url) {
        // 创建一个Uri对象，这是要打开的URL
        Uri webpage = Uri.parse(url);

        // 创建一个Intent，使用ACTION_VIEW操作，并指定包含URL的Uri
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);

        // 检查是否有应用程序能够处理这个Intent
        if (intent.resolveActivity(getPackageManager()) != null) {
            // 启动Activity，打开浏览器应用程序
            startActivity(intent);
        }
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

    /**
     * Resetting "vip" here means the next visit follows the non-vip rules unless the flag is set
     * again before this screen opens.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        TrafficAssistanApplication.getInstance().setBooleanData("vip", false);
    }
}
