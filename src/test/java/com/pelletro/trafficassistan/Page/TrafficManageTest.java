/*
 * Robolectric tests for MainActivity's traffic-manage tab. Each test sets up installed apps,
 * network-stats buckets, app-op mode and stored settings, then starts the activity. It then calls
 * TestSupport.settle so that background loads and the main looper finish, and reads the views. The
 * four tests cover the figures, app list and chart; the usage-access permission flow; leaving the
 * tab during a load; and the title bar and drawer entries.
 */
package com.pelletro.trafficassistan.Page;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Process;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.AAChartModel.AAChartCore.AAChartCreator.AAChartModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.github.AAChartModel.AAChartCore.AAChartCreator.AAChartView;
import com.pelletro.trafficassistan.MainActivity;
import com.pelletro.trafficassistan.Page.Traffic.Common_package;
import com.pelletro.trafficassistan.Page.Traffic.Flexible_billing;
import com.pelletro.trafficassistan.R;
import com.pelletro.trafficassistan.TestSupport;
import com.pelletro.trafficassistan.Traffic.DateUtil;
import com.pelletro.trafficassistan.TrafficAssistanApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import standin.ShadowNetworkStatsManager;

@RunWith(RobolectricTestRunner.class)
public class TrafficManageTest {
    /**
     * Bucket byte counts are written as multiples of this, so 1024 * MB is the 1GB that the
     * screen's figures are worked from.
     */
    private static final long MB = 1024L * 1024;
    /**
     * Values stored through this object before setup are what the tab reads. getBooleanData reads
     * back what a tap stored.
     */
    private final TrafficAssistanApplication app = (TrafficAssistanApplication) RuntimeEnvironment.getApplication();

    /**
     * Sets the usage-stats app-op for this process's uid and package. MODE_IGNORED makes the tab
     * show its permission notice, and MODE_ALLOWED lets it load figures.
     */
    private void setUsageAccess(int mode) {
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the colour of the first ForegroundColorSpan over the whole text. If the text is not
     * Spanned or carries no such span, the cast or the [0] index throws.
     */
    private static int spanColor(MainActivity activity, int id) {
        Spanned text = (Spanned) ((TextView) activity.findViewById(id)).getText();
        return text.getSpans(0, text.length(), ForegroundColorSpan.class)[0].getForegroundColor();
    }

    @Test
    public void showsThePeriodsFiguresThePlanAndTheAppsLargestFirst() {
        // the plan period starts on endDay, chosen so that it started before today
        int endDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1;
        long periodStart = DateUtil.getTimesMonthmorning(endDay);
        long midnight = DateUtil.getTimesmorning();
        long now = System.currentTimeMillis();
        // Uids 10101 and 10102 belong to installed apps. Uid 10103 in the Wi-Fi bucket below has
        // no app installed.
        TestSupport.installApp("视频", "com.example.video", 10101);
        TestSupport.installApp("音乐", "com.example.music", 10102);
        int mobile = ConnectivityManager.TYPE_MOBILE;
        ShadowNetworkStatsManager.addBucket(10101, mobile, periodStart + 3600000, periodStart + 7200000, 1024 * MB, 0);
        ShadowNetworkStatsManager.addBucket(10101, mobile, midnight, now - 1000, 200 * MB, 0);
        ShadowNetworkStatsManager.addBucket(10102, mobile, periodStart + 3600000, periodStart + 7200000, 512 * MB, 0);
        // 音乐's 100MB is in the last argument, yet it counts toward today's total and its 612MB
        // row, so both byte counts are summed.
        ShadowNetworkStatsManager.addBucket(10102, mobile, midnight, now - 1000, 0, 100 * MB);
        // This 900MB Wi-Fi bucket appears in no figure below, since every figure is a mobile
        // total.
        ShadowNetworkStatsManager.addBucket(10103, ConnectivityManager.TYPE_WIFI, midnight, now - 1000, 900 * MB, 0);
        // The plan has a 1.50GB cap, a 1.00GB warning and a period tied to endDay.
        app.setStringData("package_rate", "{\"status\":true,\"time\":\"2026-12-01 10:00:00\",\"pack_top\":\"1.50GB\",\"pack_warn\":\"1.00GB\",\"endtime\":\"" + endDay + "\"}");
        // With 音乐 in choose_applis, the expected used and today figures leave its traffic out:
        // 1836 − 612 = 1224MB, and 300 − 100 = 200MB.
        app.setSetData("choose_applis", Collections.singleton("音乐"));

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.settle();
        MainActivity activity = controller.get();

        // mobile traffic of the period: 1836MB, of which 音乐 612MB; of today: 300MB, 音乐 100MB
        assertEquals("1.19GB", text(activity, R.id.traffic_manage_used));
        assertEquals("本月： 1.19GB", text(activity, R.id.traffic_manage_month));
        // 200MB × 1024 = 204800KB, so today's figure is given in KB here.
        assertEquals("今日： 204800.00KB", text(activity, R.id.traffic_manage_today));
        assertEquals("预警：  1.00GB", text(activity, R.id.traffic_manage_warning));
        // The used 1.19GB is past the 1.00GB warning, and the warning text is expected in red.
        assertEquals(Color.RED, spanColor(activity, R.id.traffic_manage_warning));
        // Remaining is worked from the two shown figures, not from bytes: (1.50 − 1.19)GB = 0.31 ×
        // 1048576 = 325058.56KB. From bytes, 1536 − 1224MB would give 319488KB.
        assertEquals("325058.56KB", text(activity, R.id.traffic_manage_remain));
        assertEquals(View.GONE, activity.findViewById(R.id.traffic_manage_permission).getVisibility());
        // traffic_ok starts visible, and one tap hides it.
        View ok = activity.findViewById(R.id.traffic_ok);
        assertEquals(View.VISIBLE, ok.getVisibility());
        ok.performClick();
        assertEquals(View.GONE, ok.getVisibility());

        RecyclerView list = activity.findViewById(R.id.traffic_manage_his_appinfo);
        // Rows go largest first. The chosen 音乐 keeps its row, and 流量小助手 is listed at 0B. The
        // uninstalled uid's Wi-Fi traffic adds no row. 视频's 1224MB is rounded here to 1.20GB,
        // unlike the used figure.
        assertArrayEquals(new String[]{"视频 1.20GB", "音乐 612.00MB", "流量小助手 0B"}, TestSupport.rows(list));

        // both loads have finished: a resume shows the same figures, and the rows' spacing
        controller.pause().resume();
        TestSupport.settle();
        assertEquals("今日： 204800.00KB", text(activity, R.id.traffic_manage_today));
        // A single item decoration after the resume shows that resuming does not add the rows'
        // spacing a second time.
        assertEquals(1, list.getItemDecorationCount());

        Spinner mode = activity.findViewById(R.id.traffic_manage_mode);
        AAChartView chart = activity.findViewById(R.id.traffic_manage_histogram);
        // Mode 1 swaps the list for a line chart, mode 2 gives a column chart, and mode 0 brings
        // the list back.
        mode.setSelection(1);
        TestSupport.settle();
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, chart.getVisibility());
        AAChartModel model = chart.getChartModel();
        assertEquals("line", model.chartType);
        assertArrayEquals(new String[]{"视频", "音乐", "流量小助手"}, model.categories);
        // Chart values are MB taken from the rounded row texts: 1.20GB × 1024 = 1228.8, not the
        // 1224 from bytes.
        assertArrayEquals(new Object[]{1228.8, 612.0, 0.0}, model.series[0].data);
        mode.setSelection(2);
        TestSupport.settle();
        assertEquals("column", chart.getChartModel().chartType);
        mode.setSelection(0);
        TestSupport.settle();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, chart.getVisibility());
    }

    @Test
    public void withoutUsageAccessTheNoticeAsksForItAndTheReturnChecksAgain() {
        // With usage access denied before setup, the notice shows and the used figure stays empty.
        setUsageAccess(AppOpsManager.MODE_IGNORED);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TestSupport.settle();
        View notice = activity.findViewById(R.id.traffic_manage_permission);
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals("", text(activity, R.id.traffic_manage_used));

        notice.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("打开访问使用记录权限", shadowOf(dialog).getTitle().toString());
        // The negative button only warns with a toast.
        TestSupport.click(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertEquals("权限没打开！不能正常使用", ShadowToast.getTextOfLatestToast());

        notice.performClick();
        TestSupport.click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        // The positive button asks for the system's usage-access settings screen, started for a
        // result.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, request.getAction());

        // Returning while access is still denied shows a toast and keeps the notice visible.
        shadowOf(activity).receiveResult(request, 0, null);
        assertEquals("没有打开对应权限", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, notice.getVisibility());

        notice.performClick();
        TestSupport.click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Access is granted before the result arrives, so the return reloads: the notice goes and
        // the used figure is 0B, since this test adds no buckets.
        setUsageAccess(AppOpsManager.MODE_ALLOWED);
        shadowOf(activity).receiveResult(request, 0, null);
        TestSupport.settle();
        assertEquals(View.GONE, notice.getVisibility());
        assertEquals("0B", text(activity, R.id.traffic_manage_used));
    }

    @Test
    public void leavingTheTabWhileItLoadsCrashesNothingAndComingBackShowsTheFigures() throws Exception {
        // A task blocked on hold is queued on BackgroundExecutor before the activity starts. It is
        // released only after the tab has been switched away from.
        CountDownLatch hold = new CountDownLatch(1);
        BackgroundExecutor.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions thrown on any thread without a handler are collected instead of ending the
        // run, so a crash in the load fails the assertion below. The previous handler is put back
        // in finally.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            MainActivity activity = Robolectric.setupActivity(MainActivity.class);
            BottomNavigationView tabs = activity.findViewById(R.id.navigation);
            tabs.setSelectedItemId(R.id.id_menu_set);
            // Only the main looper is idled here, not settle, so the held task stays blocked while
            // the tab switch is handled.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // Releasing hold lets the queued work finish after the manage tab has been left.
            hold.countDown();
            TestSupport.settle();
            assertEquals(Collections.emptyList(), crashes);
            // The latest dialog must be closed once the load ends, even though its tab was left.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            tabs.setSelectedItemId(R.id.id_menu_manage);
            TestSupport.settle();
            assertEquals("0B", text(activity, R.id.traffic_manage_used));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    @Test
    public void theTitleBarAndTheDrawersEntriesLeadOn() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TestSupport.settle();
        ViewGroup titleBar = activity.findViewById(R.id.traffic_manage_titlebar);
        DrawerLayout drawer = activity.findViewById(R.id.traffic_manage_drawer_layout);
        // The title bar's first child opens the drawer from the start edge.
        titleBar.getChildAt(0).performClick();
        // Fifty steps of 20ms give the drawer's animation one second of looper time, and
        // computeScroll moves it on at each step.
        for (int i = 0; i < 50; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        View menu = titleBar.getChildAt(2);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertFalse(app.getBooleanData("vip"));
        // vip starts false. Tapping the title bar's third child shows a thanks toast and stores
        // vip as true.
        menu.performClick();
        assertEquals("感谢支持！", ShadowToast.getTextOfLatestToast());
        assertTrue(app.getBooleanData("vip"));

        activity.findViewById(R.id.traffic_manage_set).performClick();
        // The drawer's set entry opens Common_package, and calibration_short opens
        // Flexible_billing, each as the next started activity.
        assertEquals(Common_package.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.traffic_manage_calibration_short).performClick();
        assertEquals(Flexible_billing.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
