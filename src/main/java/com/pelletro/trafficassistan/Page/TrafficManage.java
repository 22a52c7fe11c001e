/*
 * Fragment that shows this month's and today's mobile data use, what is left of a saved data
 * package, and a ranking of apps as a list or a chart. onActivityCreated builds a
 * NetworkStatsHelper, and init then binds views found through the host activity. Once usage access
 * is granted, init_app queries per-app month and day traffic on a background thread. It then posts
 * setTrafficList, which fills the totals and, through allApp, the app list. The saved package
 * (com_package) is read at init and on every resume; its end time becomes the time_set integer
 * passed to every stats query, and its warning level and cap drive the colours and remaining
 * figure. The background load and the UI methods share trafficApplist and trafficApplist_day,
 * while the spinner callback and onResume share the symbol flag.
 */
package com.pelletro.trafficassistan.Page;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.mylibrary.CustomView.MySwitchView;
import com.pelletro.mylibrary.CustomView.MyTexttview01;
import com.pelletro.mylibrary.Enity.Chu_Recyle01;
import com.pelletro.mylibrary.ToolsView.Chu_Loading;
import com.pelletro.mylibrary.Utils01.DefaultItemDecoration;
import com.pelletro.mylibrary.adapter.Chu_Recyle_Adapter01;
import com.pelletro.trafficassistan.AD.ADSDK;
import com.pelletro.trafficassistan.Enity.Com_package;
import com.pelletro.trafficassistan.Enity.Flexblie;
import com.pelletro.trafficassistan.Handle.HandleData;
import com.pelletro.trafficassistan.Handle.HandleFunction02;
import com.pelletro.trafficassistan.Page.Traffic.Common_package;
import com.pelletro.trafficassistan.Page.Traffic.Flexible_billing;
import com.pelletro.trafficassistan.R;
import com.pelletro.trafficassistan.Tools.Function01;
import com.pelletro.trafficassistan.Traffic.DateUtil;
import com.pelletro.trafficassistan.Traffic.NetworkStatsHelper;
import com.pelletro.trafficassistan.Traffic.bean.TrafficBean;
import com.pelletro.trafficassistan.Traffic.bean.TrafficDayInfo;
import com.pelletro.trafficassistan.Traffic.bean.TrafficInfo;
import com.pelletro.trafficassistan.Traffic.utils.TrafficFormat;
import com.pelletro.trafficassistan.TrafficAssistanApplication;
import com.github.AAChartModel.AAChartCore.AAChartCreator.AAChartModel;
import com.github.AAChartModel.AAChartCore.AAChartCreator.AAChartView;
import com.github.AAChartModel.AAChartCore.AAChartCreator.AASeriesElement;
import com.google.gson.Gson;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Acts as its own listener for the title bar, the three clickable text views and the mode spinner,
 * so onClick tells its sources apart by view id.
 */
public class TrafficManage extends Fragment implements TitleBarView.onItemClickListener, View.OnClickListener, AdapterView.OnItemSelectedListener {

    private DrawerLayout mTrafficManageDrawerLayout;
    private TitleBarView mTrafficManageTitlebar;
    private TextView mTrafficManageSet;
    private TextView mTrafficManageUsed;
    private TextView mTrafficManageRemain;
    private Spinner mTrafficManageChooseKa;
    private TextView mTrafficManageShortRemain;
    private TextView mTrafficManageDirectionRemain;
    private TextView mTrafficManageCalibrationShort;
    private TextView mTrafficManageCalibrationDirection;
    private MySwitchView mTrafficManageSw1;
    private MyTexttview01 mTrafficManageToday;
    private MyTexttview01 mTrafficManageMonth;
    private Spinner mTrafficManageMode;
    private TextView mTrafficManageFloatball;
    private TextView mTrafficManageHisYear;
    private RecyclerView mTrafficManageHisAppinfo;
    private AAChartView mTrafficManageHistogram;
    private MyTexttview01 mTrafficManageWarning;
    private MyTexttview01 mTrafficManagePermission;
    private MyTexttview01 mTrafficOk;

    /**
     * Null until a non-empty package_rate string has been parsed; while null, every time_set falls
     * back to 1 and the warning, cap and remaining updates are skipped.
     */
    private Com_package com_package;
    private TextView mTrafficManageCalibrationSet;
    List<TrafficDayInfo> dateTraficlist = new ArrayList<>();//日流量情况
    /**
     * Per-app traffic for the month, refilled on the background thread by getDayAndMonthInfo and
     * ordered largest first on API 24 and above; allApp and the chart arrays read it.
     */
    private List<TrafficInfo> trafficApplist = new ArrayList<>();
    /**
     * Per-app traffic for today, refilled by getDayInfo; only the chosen-app branch of
     * setTrafficList reads it.
     */
    private List<TrafficInfo> trafficApplist_day = new ArrayList<>();
    /**
     * Rows handed to the RecyclerView adapter, rebuilt from trafficApplist on each allApp call.
     */
    private List<Chu_Recyle01> list = new ArrayList<>();
    private Chu_Recyle_Adapter01 mAdapter;
    /**
     * Index-aligned names and values for the first entries of trafficApplist, at most 15 of them;
     * they stay null until the first background load reaches its last step, and the spinner charts
     * use them as categories and series.
     */
    private String[] appname_;
    private Object[] appdata_;

    /**
     * Binary steps of 1024: MB is 1,048,576 bytes and GB is 1024 times that.
     */
    private final static double KB = 1024.0;//相除的
    private final static double MB = KB * KB;
    private final static double GB = KB * KB * KB;
    private final static double TB = KB * KB * KB * KB;
    /**
     * 0x64 is 100; onActivityResult compares against it to know that the usage-access settings
     * screen has closed.
     */
    private final int requestCode = 0x00000064;//设置权限返回请求码
    private NetworkStatsManager networkStatsManager;
    private NetworkStatsHelper helper = null;
    /**
     * Shared by onItemSelected and onResume: whichever of them sees it false only sets it to true
     * and does nothing else.
     */
    private boolean symbol = false;
    /**
     * Stays -1 until init_app's background task reaches its tail and raises it to 0; after that
     * the chart arrays are not rebuilt, and onResume is allowed to refresh the figures.
     */
    private int count = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so init reaches these views through the activity's hierarchy
        // rather than through this returned view.
        return inflater.inflate(R.layout.fragment_traffic_manage, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // networkStatsManager stays null below API 23, and helper is built with whatever value it
        // holds. It is built before init(), whose data load reads it on a background thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            networkStatsManager = (NetworkStatsManager) getActivity().getSystemService(Context.NETWORK_STATS_SERVICE);
        }
        helper = new NetworkStatsHelper(networkStatsManager);
        init();

    }

    private void init() {
        // Every lookup goes through getActivity(), which finds these views only once the
        // fragment's layout is part of the activity's view tree.
        mTrafficManageWarning = getActivity().findViewById(R.id.traffic_manage_warning);

        mTrafficManageTitlebar = getActivity().findViewById(R.id.traffic_manage_titlebar);

        mTrafficManageUsed = getActivity().findViewById(R.id.traffic_manage_used);
        mTrafficManageRemain = getActivity().findViewById(R.id.traffic_manage_remain);
        mTrafficManageSet = getActivity().findViewById(R.id.traffic_manage_set);
        mTrafficManageChooseKa = getActivity().findViewById(R.id.traffic_manage_choose_ka);
        mTrafficManageShortRemain = getActivity().findViewById(R.id.traffic_manage_short_remain);
        mTrafficManageDirectionRemain = getActivity().findViewById(R.id.traffic_manage_direction_remain);
        mTrafficManageCalibrationShort = getActivity().findViewById(R.id.traffic_manage_calibration_short);
        mTrafficManageCalibrationDirection = getActivity().findViewById(R.id.traffic_manage_calibration_direction);

        mTrafficManageSw1 = getActivity().findViewById(R.id.traffic_manage_sw1);
        mTrafficManageToday = getActivity().findViewById(R.id.traffic_manage_today);
        mTrafficManageMonth = getActivity().findViewById(R.id.traffic_manage_month);
        mTrafficManageMode = getActivity().findViewById(R.id.traffic_manage_mode);
        mTrafficManageFloatball = getActivity().findViewById(R.id.traffic_manage_floatball);
        mTrafficManageHisYear = getActivity().findViewById(R.id.traffic_manage_his_year);
        mTrafficManageDrawerLayout = getActivity().findViewById(R.id.traffic_manage_drawer_layout);
        mTrafficManageHisAppinfo = getActivity().findViewById(R.id.traffic_manage_his_appinfo);
        mTrafficManagePermission = getActivity().findViewById(R.id.traffic_manage_permission);
        mTrafficManageHistogram = getActivity().findViewById(R.id.traffic_manage_histogram);
        mTrafficManageCalibrationSet = getActivity().findViewById(R.id.traffic_manage_calibration_set);
        mTrafficOk = getActivity().findViewById(R.id.traffic_ok);


        // Only a non-empty stored string is parsed as a Com_package; the same read is repeated in
        // onResume so that edits made on other screens show on return.
        String rate = TrafficAssistanApplication.getInstance().getStringData("package_rate");
        if (!rate.equals("")) {
            com_package = new Gson().fromJson(rate, Com_package.class);
            mTrafficManageWarning.setText("预警：  " + com_package.getPack_warn());
            // The span passed to setT_start runs from index 3 to the end of the text, which is the
            // part after the three-character label.
            mTrafficManageWarning.setT_start(3, mTrafficManageWarning.getText().length());
        }

        mTrafficManageTitlebar.setOnItemClickListener(this);
        mTrafficManageSet.setOnClickListener(this);
        // Without usage access, the prompt view is shown and loading waits until the user taps it
        // and grants access; with access, the load starts at once.
        if (!hasPermissionToReadNetworkStats()) {//如果没有权限就弹一个说明的要权限...
            mTrafficManagePermission.setVisibility(View.VISIBLE);
            mTrafficManagePermission.setNewclick(new MyTexttview01.OnclickColorTextListner() {
                @Override
                public void newTextClick(String elestr) {
                    askToReadNetworkStats();
                }

                @Override
                public void newTextClick02(String elestr) {

                }
            });
        } else {
            //加载数据、、、
            if (count == -1) {
                // count is still -1 here because init runs once per onActivityCreated, so this
                // guard only stops a second load after the first has finished its tail.
                init_app();
            }
        }
        mTrafficManageMode.setOnItemSelectedListener(this);
        mTrafficOk.setNewclick(new MyTexttview01.OnclickColorTextListner() {
            @Override
            public void newTextClick(String elestr) {
                // The tap hides the notice only when the tapped text contains that word;
                // setTrafficList makes it visible again whenever the month total reaches the cap.
                if (elestr.contains("知道")) {
                    mTrafficOk.setVisibility(View.GONE);
                }
            }

            @Override
            public void newTextClick02(String text) {

            }
        });
        mTrafficManageCalibrationShort.setOnClickListener(this);
        mTrafficManageCalibrationSet.setOnClickListener(this);

    }

    private void init_app() {
        // The loading dialog is always dismissed in the posted runnable, even when the fragment is
        // no longer added and the UI update is skipped.
        Chu_Loading.getInstance(getActivity()).show();
        // Kept here, as getActivity() gives null once the user has left this tab.
        final Activity activity = getActivity();
        // Order on the worker: per-app month figures, then day figures, then the UI post, then the
        // add-on pack recount, then the one-time chart arrays. The UI runnable can therefore run
        // while the arrays are still being built.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                //数据监听
                getDayAndMonthInfo(false);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Left out when the tab was left; onResume shows the figures on return.
                        if (isAdded()) {
                            TrafficManage.this.setTrafficList();
                        }
                        Chu_Loading.getInstance(activity).dismiss();
                    }
                });
                // Recomputes which add-on packs are unexpired and stores that list back into the
                // application object.
                computer_flexble();
                if (count == -1) {
                    count++;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        networkStatsManager = (NetworkStatsManager) activity.getSystemService(Context.NETWORK_STATS_SERVICE);
                    }
                    // Example: 20 apps in trafficApplist gives top = 15, so both arrays hold the
                    // first 15 names and values; 4 apps gives 4; an empty list gives two empty
                    // arrays.
                    String[] appinfo_top5 = trafficApplist.stream().map(trafficInfo -> trafficInfo.getAppname()).toArray(value -> new String[value]);//应用
                    Object[] appdata_top5 = trafficApplist.stream().map(trafficInfo -> HandleData.unification(trafficInfo.getTraffic())).toArray();//流量
                    //最多取前十五个应用
                    int top = Math.min(15, appinfo_top5.length);
                    appname_ = new String[top];
                    appdata_ = new Object[top];
                    System.arraycopy(appinfo_top5, 0, appname_, 0, top);
                    System.arraycopy(appdata_top5, 0, appdata_, 0, top);

                }
            }
        });

    }

    /**
     * 算流量加油包
     */
    private String computer_flexble() {
        //先把所有的时间过期与否按照一定状态，存入list
        List<Flexblie> lis_2 = TrafficAssistanApplication.getInstance().queryAll(Flexblie.class).stream().map(flexblie -> {
            // Each record is marked in place with the strings "true" or "false" according to
            // HandleData.isTime on its time and expire fields; the filter below keeps only "true".
            if (HandleData.isTime(flexblie.getTime(), flexblie.getExpire())) {//如果没过期
                flexblie.setStatus("true");//没过期
            } else {
                Log.d("测试", "测试在此呜呜呜");
                flexblie.setStatus("false");//过期了！
            }
            return flexblie;
        }).collect(Collectors.toList());
        //过滤s
        lis_2 = lis_2.stream().filter(flexblie -> flexblie.getStatus().equals("true")).collect(Collectors.toList());
        Log.d("测试", "测试在此ww" + lis_2.size());
        // The running total starts at the string "0.0", and each unexpired pack's lines value is
        // folded in through computer_super with true, so no packs returns "0.0".
        String collect_dou = "0.0";
        for (Flexblie flexblie : lis_2) {
            collect_dou = HandleData.computer_super(flexblie.getLines(), collect_dou, true);
        }
        //更新全局
        TrafficAssistanApplication.getInstance().update_list01(lis_2);
        Log.d("测试", "测试在此总量" + collect_dou);
        // The returned string is the folded total of lines over unexpired packs only; expired
        // packs are also left out of the list passed to update_list01.
        return collect_dou;
    }

    /**
     * 按钮事件监听
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Only these three ids are handled; any other view that uses this listener does nothing.
        switch (view.getId()) {
            case R.id.traffic_manage_set:
                Function01.Jump_Common(getActivity(), Common_package.class);
                break;
            case R.id.traffic_manage_calibration_set:
                //加油包编辑
                HandleFunction02.flexblie_dialog(getActivity());
                break;
            case R.id.traffic_manage_calibration_short:
                Function01.Jump_Common(getActivity(), Flexible_billing.class);
                break;
        }
    }

    //申请网络状态权限的方法
    private void askToReadNetworkStats() {
        // Checked again at tap time, because access may have been granted from system settings
        // since init showed the prompt.
        if (!hasPermissionToReadNetworkStats()) {

            // Confirming opens the system usage-access screen; cancelling only shows a warning
            // toast and leaves the prompt visible.
            YYSDK.getInstance().showSure(getContext(), "打开访问使用记录权限", "为了正常获取应用流量使用情况，\n我们需要读取应用使用权限", "取消", "确定", true, true, new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    requestReadNetworkStats();
                }
            }, new OnCancelListener() {
                @Override
                public void onCancel() {
                    ToastUtil.warning("权限没打开！不能正常使用");
                }
            });

        } else {
            init_app();
        }

    }

    // 查看是否开启网络访问权限
    private boolean hasPermissionToReadNetworkStats() {
        // Below API 23 there is no usage-stats app op to check, so access is reported as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Log.i("流量-", "==当前版本小于23==");
            return true;
        } else {
            final AppOpsManager appOps = (AppOpsManager) getActivity().getSystemService(Context.APP_OPS_SERVICE);
            // checkOpNoThrow returns a mode instead of throwing; any mode other than MODE_ALLOWED,
            // MODE_DEFAULT included, counts as not granted.
            int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), getActivity().getPackageName());
            if (mode != AppOpsManager.MODE_ALLOWED) {
                return false;
            }
        }
        return true;
    }

    // 打开网络访问权限
    private void requestReadNetworkStats() {
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From API 29 the package URI is attached, so the settings screen can be aimed at this
            // app's entry instead of the full list.
            intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not read: the settings screen does not report the grant, so access is
        // checked again through AppOpsManager.
        if (requestCode == this.requestCode) {
            if (!hasPermissionToReadNetworkStats()) {
                ToastUtil.warning("没有打开对应权限");
            } else {
                // Hides the prompt and starts a fresh load. This path does not check count, so it
                // loads even when an earlier load has already run.
                mTrafficManagePermission.setVisibility(View.GONE);
                //加载数据、、、
                init_app();
            }
        }
    }

    /**
     * 更新UI呢
     */
    public void setTrafficList() {
        // endtime must be an integer string or parseInt throws NumberFormatException. With no
        // saved package the value is 1. sumMonthInfo is queried with false and feeds the used,
        // month and remaining values. sumDayInfo is queried with true and feeds today.
        int time_set = com_package != null ? Integer.parseInt(com_package.getEndtime()) : 1;
        //查询本月的网络统计信息
        TrafficBean sumMonthInfo = helper.getAllDay_MonthMobileInfo(getActivity(), false, time_set);
        //查询今日的网络统计信息
        TrafficBean sumDayInfo = helper.getAllDay_MonthMobileInfo(getActivity(), true, time_set);

        // The stored set holds app names; when it is empty, the totals are shown as measured, and
        // otherwise the chosen apps' traffic is combined with them.
        Set<String> choose_app = TrafficAssistanApplication.getInstance().getSetData("choose_applis");//找到选中的app流量数据
        if (choose_app.size() != 0) {
            // Matching is by app name against the month list and the day list separately, so an
            // app chosen but absent from either list simply adds nothing.
            Set<TrafficInfo> trafficMonth = trafficApplist.stream().filter(trafficInfo -> choose_app.contains(trafficInfo.getAppname())).collect(Collectors.toSet());
            Set<TrafficInfo> trafficDay = trafficApplist_day.stream().filter(trafficInfo -> choose_app.contains(trafficInfo.getAppname())).collect(Collectors.toSet());
            String month_flow = "0.0";//月度应用程序流量
            String day_flow = "0.0";
            // Both sums start at "0.0" and fold each matching app's formatted traffic through
            // computer_super with true.
            for (TrafficInfo trafficInfo : trafficMonth) {
                month_flow = HandleData.computer_super(trafficInfo.getTraffic(), month_flow, true);
            }
            for (TrafficInfo trafficInfo : trafficDay) {
                day_flow = HandleData.computer_super(trafficInfo.getTraffic(), day_flow, true);
            }
            //计算在使用的状态！累计使用...
            this.mTrafficManageUsed.setText(HandleData.computer_super(TrafficFormat.formatByte(sumMonthInfo.getTotalData()), month_flow, false));
            // The same adjusted month value as the used text; it feeds the month line and the
            // warning comparison below.
            String monthUsed = HandleData.computer_super(TrafficFormat.formatByte(sumMonthInfo.getTotalData()), month_flow, false);

            //月度流量
            this.mTrafficManageMonth.setText("本月： " + monthUsed);
            this.mTrafficManageMonth.setT_start(3, mTrafficManageMonth.getText().length());
            //日度流量
            this.mTrafficManageToday.setText("今日： " + HandleData.computer_super(TrafficFormat.formatByte(sumDayInfo.getRxBytes() + sumDayInfo.getTxBytes()), day_flow, false));
            this.mTrafficManageToday.setT_start(3, mTrafficManageToday.getText().length());
            // Without a saved package, only the used, month and today texts change; warning
            // colour, cap notice and remaining text keep their last values.
            if (com_package != null) {
                // Red when HandleData.isAtLeast finds the adjusted month value past the warning
                // level, otherwise the fixed blue.
                if (HandleData.isAtLeast(monthUsed, com_package.getPack_warn())) {
                    mTrafficManageWarning.setT_color(Color.RED);
                } else {
                    mTrafficManageWarning.setT_color(Color.parseColor("#00A2ED"));
                }
                // The cap check here compares the unadjusted month total from sumMonthInfo, not
                // monthUsed, against pack_top.
                if (HandleData.isAtLeast(TrafficFormat.formatByte(sumMonthInfo.getTotalData()), com_package.getPack_top())) {
                    mTrafficOk.setVisibility(View.VISIBLE);
                }
                // The remaining figure is pack_top combined through computer_super with false with
                // the adjusted month value, worked out again here from the same inputs as
                // monthUsed.
                this.mTrafficManageRemain.setText(HandleData.computer_super(com_package.getPack_top(), HandleData.computer_super(TrafficFormat.formatByte(sumMonthInfo.getTotalData()), month_flow, false), false));//流量剩余圆圈上的剩余标准
            }
        } else {//当没有自定义数值的时候！
            //计算在使用的状态！累计使用...
            this.mTrafficManageUsed.setText(TrafficFormat.formatByte(sumMonthInfo.getTotalData()));
            //月度流量
            this.mTrafficManageMonth.setText("本月： " + TrafficFormat.formatByte(sumMonthInfo.getTotalData()));
            // In this branch the month line and the used text both show sumMonthInfo's total,
            // formatted by TrafficFormat.formatByte.
            this.mTrafficManageMonth.setT_start(3, mTrafficManageMonth.getText().length());
            //日度流量
            this.mTrafficManageToday.setText("今日： " + TrafficFormat.formatByte(sumDayInfo.getRxBytes() + sumDayInfo.getTxBytes()));
            this.mTrafficManageToday.setT_start(3, mTrafficManageToday.getText().length());
            // Same colour and cap rules as the chosen-app branch, but every comparison uses the
            // raw month total.
            if (com_package != null) {
                if (HandleData.isAtLeast(TrafficFormat.formatByte(sumMonthInfo.getTotalData()), com_package.getPack_warn())) {
                    mTrafficManageWarning.setT_color(Color.RED);
                } else {
                    mTrafficManageWarning.setT_color(Color.parseColor("#00A2ED"));
                }
                if (HandleData.isAtLeast(TrafficFormat.formatByte(sumMonthInfo.getTotalData()), com_package.getPack_top())) {
                    mTrafficOk.setVisibility(View.VISIBLE);
                }
                // The remaining figure is pack_top combined through computer_super with false with
                // the raw month total.
                this.mTrafficManageRemain.setText(HandleData.computer_super(com_package.getPack_top(), TrafficFormat.formatByte(sumMonthInfo.getTotalData()), false));//流量剩余圆圈上的剩余标准
            }
        }
        //监听每日使用app情况的数据准备显示
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both callers run on the main thread, where runOnUiThread runs the action at
                // once, so the list is rebuilt before setTrafficList returns.
                TrafficManage.this.allApp();
            }
        });
    }

    /**
     * 监听并且显示数据哦 准备数据放在list中
     */
    private void allApp() {
        //以本月数据进行加载
        this.list = trafficApplist.stream().map(trafficInfo -> new Chu_Recyle01(trafficInfo.getIcon(), trafficInfo.getAppname(), TrafficFormat.formatByte(trafficInfo.getMobleTotalData()))).collect(Collectors.toList());
        // A one-column grid, which lays rows out like a vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        mTrafficManageHisAppinfo.setLayoutManager(gridLayoutManager);//线性显示
        //隔开
        int courceLineInter1 = getResources().getColor(2131099936);
        int courceLineLength = 10;
        int courceLineWidth = 10;
        // Line length and width are both 10; the last constructor argument is passed as given.
        DefaultItemDecoration defaultItemDecoration = new DefaultItemDecoration(courceLineInter1,
                courceLineLength,
                courceLineWidth, 99);
        // Added on the first load only; later refreshes keep that one.
        if (mTrafficManageHisAppinfo.getItemDecorationCount() == 0) {
            mTrafficManageHisAppinfo.addItemDecoration(defaultItemDecoration);
        }
        // A new adapter is built on every refresh over the freshly mapped list, so rows always
        // reflect the latest trafficApplist order and values.
        this.mAdapter = new Chu_Recyle_Adapter01(getActivity(), this.list, true, R.drawable.bac_jianbian_bianhua01);
        mTrafficManageHisAppinfo.setAdapter(mAdapter);
        // Sets each row's height through the adapter.
        mAdapter.set_linsize(55);/*设置行高*/
        mAdapter.setIsRecyclable(true);
        mAdapter.setClick(new Chu_Recyle_Adapter01.onChu_Recyle01Listner() {
            @Override
            public void click(int position) {

            }


            @Override
            public void checkclick(boolean ch_b, int position) {

            }


            @Override
            public void longclick() {
                // A long press hands the current list back to the adapter, passing false for both
                // of setData's flags.
                mAdapter.setData(list, false, false);
            }
        });

    }

    /**
     * 得到总的流量使用情况
     */
    public void getDateAndMonthInfo() {
        // Clears the list first, so repeated calls replace the month's day entries instead of
        // appending to them.
        dateTraficlist.clear();
        long totalMonthRxBytes = 0;
        long totalMonthTxBytes = 0;
        // Uses the same time_set rule as the other queries: the package's end time as an integer,
        // or 1 with no package.
        int time_set = com_package != null ? Integer.parseInt(com_package.getEndtime()) : 1;
        // One query per day that DateUtil returns for this time_set; the totals below add up those
        // days only.
        List<Long> monthDays = DateUtil.getListDayOfMonth(time_set);
        for (Long day : monthDays) {
            // Device-wide mobile traffic for a single day; its rx and tx feed both the day entry
            // and the running month sums.
            TrafficBean dayInfo = helper.getOneDayMobileInfo(getActivity(), day);
            TrafficDayInfo info = new TrafficDayInfo();
            info.setDateDay(day);
            info.setDateDayStr(DateUtil.getDay(day));
            info.setTotalRxBytes(TrafficFormat.formatByte(dayInfo.getRxBytes()));
            info.setTotalTxBytes(TrafficFormat.formatByte(dayInfo.getTxBytes()));
            info.setTotalTraffic(TrafficFormat.formatByte(dayInfo.getTotalData()));
            dateTraficlist.add(info);
            //汇总当月使用流量
            totalMonthTxBytes += dayInfo.getTxBytes();
            totalMonthRxBytes += dayInfo.getRxBytes();

        }
        // Upload and download are added as raw byte counts and formatted only at the end. Example:
        // 3,000,000 received plus 1,000,000 sent gives 4,000,000 bytes before formatting.
        long totalTraffic = totalMonthRxBytes + totalMonthTxBytes;
        setTotalTraffic(TrafficFormat.formatByte(totalTraffic),
                TrafficFormat.formatByte(totalMonthTxBytes),
                TrafficFormat.formatByte(totalMonthRxBytes));
        Log.i("流量-", "==流量的汇总==\n"
                + TrafficFormat.formatByte(totalTraffic)
                + "\n上传流量合计：" + TrafficFormat.formatByte(totalMonthTxBytes)
                + "\n下载流量合计：" + TrafficFormat.formatByte(totalMonthRxBytes)
        );
    }

    /**
     * 打印流量汇总日志
     *
     * @param total
     * @param upload
     * @param download
     */
    public void setTotalTraffic(String total, String upload, String download) {
        // Only writes the three formatted values to the debug log; no state or view changes.
        Log.d("测试", "测试在sss此" + String.format("总流量：%s", total));
        Log.d("测试", "测试在sss此" + String.format("上传总流量：%s", upload));
        Log.d("测试", "测试在sss此" + String.format("下载总流量：%s", download));
    }

    /**
     * 获取各APP的流量并按流量倒序排列
     * 日
     * 月
     */
    public void getDayAndMonthInfo(boolean isDay) {
        // Refilled from the application's traffic info list on each call, so an app missing from
        // that list drops out of the ranking.
        trafficApplist.clear();//清空
        trafficApplist.addAll(TrafficAssistanApplication.getInstance().getInternetTrafficInfos());//更新bean
        int time_set = com_package != null ? Integer.parseInt(com_package.getEndtime()) : 1;
        for (TrafficInfo trafficInfo : trafficApplist) {
            // The helper holds the package uid as state, so setPackageUid must come before each
            // summary query, and the loop must not share the helper with another thread.
            helper.setPackageUid(trafficInfo.getUid());
            TrafficBean trafficBean = helper.getSummaryTrafficMobile(getActivity(), isDay, time_set);
            // Keeps both the formatted string, used for sums and charts, and the raw byte counts,
            // used for sorting and the list rows.
            trafficInfo.setTraffic(TrafficFormat.formatByte(trafficBean.getTotalData()));
            trafficInfo.setMobleTotalData(trafficBean.getTotalData());
            trafficInfo.setMobleRxBytes(trafficBean.getRxBytes());
            trafficInfo.setMobleTxBytes(trafficBean.getTxBytes());
        }
        // List.sort and Comparator.comparing need API 24. Sorting ascending and then reversing
        // gives largest first; below API 24 the source order is kept, and the chart takes its
        // first 15 in that order. getDayInfo then fills the day list on the same thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            trafficApplist.sort(Comparator.comparing(TrafficInfo::getMobleTotalData));
            Collections.reverse(trafficApplist);//倒序

        }
        //开始计算本日的应用数据
        getDayInfo();
    }

    /**
     * 获取每日app使用情况
     */
    private void getDayInfo() {
        // Runs on the caller's background thread, so trafficApplist_day is refilled before
        // init_app posts setTrafficList, which takes the chosen apps' traffic off today's figure.
        new Runnable() {
            @Override
            public void run() {
                // Cleared and refilled the same way as the month list, but every query passes true
                // for the day figure.
                trafficApplist_day.clear();
                trafficApplist_day.addAll(TrafficAssistanApplication.getInstance().getInternetTrafficInfos());//更新bean
                int time_set = com_package != null ? Integer.parseInt(com_package.getEndtime()) : 1;
                long totalRx = 0;
                long totalTx = 0;
                for (TrafficInfo trafficInfo : trafficApplist_day) {
                    helper.setPackageUid(trafficInfo.getUid());
                    // Uses the same shared helper with its uid set just above, so this loop must
                    // run after the month loop and not at the same time.
                    TrafficBean trafficBean = helper.getSummaryTrafficMobile(getActivity(), true, time_set);
                    trafficInfo.setTraffic(TrafficFormat.formatByte(trafficBean.getTotalData()));
                    trafficInfo.setMobleTotalData(trafficBean.getTotalData());
                    trafficInfo.setMobleRxBytes(trafficBean.getRxBytes());
                    trafficInfo.setMobleTxBytes(trafficBean.getTxBytes());
                    // Sums raw bytes across all listed apps; the total is only logged, not shown.
                    totalTx += trafficBean.getTxBytes();
                    totalRx += trafficBean.getRxBytes();

                }
                // Passes total, upload and download in that order, matching setTotalTraffic's
                // parameters.
                setTotalTraffic(TrafficFormat.formatByte(totalRx + totalTx), TrafficFormat.formatByte(totalTx), TrafficFormat.formatByte(totalRx));
                Log.i("流量-", "过滤后的app的数量=" + trafficApplist.size());
            }
        }.run();
    }

    /**
     * 头部监听
     *
     * @param v
     */
    @Override
    public void onBackClick(View v) {
        // The back button on the title bar opens the side drawer from the start edge rather than
        // leaving the screen.
        mTrafficManageDrawerLayout.openDrawer(Gravity.START);
    }

    /**
     * 菜单键监听
     */
    @Override
    public void onMenuClick(View v) {
        // Shows an ad through ADSDK on the host activity, passing false as the second argument.
        ADSDK.getInstance().showAD(getActivity(), false, new ADSDK.OnADFinishListener() {
            @Override
            public void result(boolean flag) {
                ToastUtil.info("感谢支持！");
                // Any callback sets the stored vip flag to true and shows the thanks toast,
                // whatever value flag holds.
                TrafficAssistanApplication.getInstance().setBooleanData("vip", true);
            }
        });
    }

    @Override
    public void onTitleClick(View v) {

    }

    /**
     * 下拉
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // While symbol is false, the call only sets it and leaves the views as they are; onResume
        // resets it to false when it cannot refresh.
        if (!symbol) {
            symbol = true;
        } else {
            // Position 0 shows the app list; position 1 draws a zoomable line chart and any other
            // position draws a column chart, both from appname_ and appdata_.
            if (position == 0) {//返回列表
                mTrafficManageHisAppinfo.setVisibility(View.VISIBLE);
                mTrafficManageHistogram.setVisibility(View.GONE);
            } else {
                if (position == 1) {//返回曲线
                    AAChartModel aaChartModel = new AAChartModel()
                            .zoomType("x")
                            .chartType("line")
                            .title("月度使用前十五app的使用情况")
                            .subtitle("月度数据")
                            .backgroundColor("#F6E8EC")
                            .categories(this.appname_)
                            .dataLabelsEnabled(false)
                            .yAxisGridLineWidth(0.0f)
                            .yAxisTitle("单位为MB")
                            .series(new AASeriesElement[]{
                                    new AASeriesElement()
                                            .name("使用流量")
                                            .data(this.appdata_),
                            });
                    mTrafficManageHistogram.aa_drawChartWithChartModel(aaChartModel);
                } else {
                    // Same data and labels as the line chart, drawn as columns and without x-axis
                    // zoom.
                    AAChartModel aaChartModel = new AAChartModel()
                            .chartType("column")
                            .title("月度使用前十五app的使用情况")
                            .subtitle("月度数据")
                            .backgroundColor("#F6E8EC")
                            .categories(this.appname_)
                            .dataLabelsEnabled(false)
                            .yAxisGridLineWidth(0.0f)
                            .yAxisTitle("单位为MB")
                            .series(new AASeriesElement[]{
                                    new AASeriesElement()
                                            .name("使用流量")
                                            .data(this.appdata_),
                            });
                    mTrafficManageHistogram.aa_drawChartWithChartModel(aaChartModel);

                }
                // After either chart is drawn, the list is hidden and the chart view shown.
                mTrafficManageHisAppinfo.setVisibility(View.GONE);
                mTrafficManageHistogram.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {


    }

    @Override
    public void onResume() {
        super.onResume();
        // The title bar's menu button, which opens the ad in onMenuClick, is hidden when
        // ADSDK.mIsGDT is true or when nowCheckVersion starts with "HW"; otherwise it is shown.
        if (ADSDK.mIsGDT) {//如果广点通
            mTrafficManageTitlebar.showIvMenu(false);
        } else {//不是
            Log.d("测试", "测试在此" + ADSDK.nowCheckVersion);
            if (ADSDK.nowCheckVersion.startsWith("HW")) {
                mTrafficManageTitlebar.showIvMenu(false);
            } else {
                mTrafficManageTitlebar.showIvMenu(true);
            }
        }
        // Reloads the saved package so that the warning text and the later refresh use values
        // edited on the package screen.
        String rate = TrafficAssistanApplication.getInstance().getStringData("package_rate");
        if (!rate.equals("")) {
            com_package = new Gson().fromJson(rate, Com_package.class);
            mTrafficManageWarning.setText("预警：  " + com_package.getPack_warn());
            mTrafficManageWarning.setT_start(3, mTrafficManageWarning.getText().length());
        }
        // The first resume that finds symbol false only sets it. Later resumes refresh when access
        // is granted and the first load has finished its tail; otherwise symbol goes back to
        // false, so the next resume or spinner pick only sets it again.
        if (!this.symbol) {
            this.symbol = true;
        } else {
            //重新计算数据是否超过预警值！并且更新资源 如果当前在显示的话
            if (this.symbol && hasPermissionToReadNetworkStats() && count != -1) {
                this.setTrafficList();
            } else {
                this.symbol = false;
            }

        }

    }

}
