/*
 * Drives the settings tab of MainActivity under Robolectric and checks what each of its six rows
 * does when tapped: a contact dialog that leads to a mail intent, store intents, two web pages and
 * two list dialogs. openSettings launches the activity, switches the bottom navigation to the
 * settings tab and keeps the row list in items. tap and dialogTitle work on that list and on the
 * newest dialog, so a test must call openSettings before using them. Separate tests cover
 * WebViewActivity's title and back control, Set_main's back control, and the exit button finishing
 * every open screen while a temporary security manager refuses the process exit.
 */
package com.pelletro.trafficassistan.Page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelletro.trafficassistan.AD.ADSDK;
import com.pelletro.trafficassistan.MainActivity;
import com.pelletro.trafficassistan.Page.Set_Page.Set_main;
import com.pelletro.trafficassistan.R;
import com.pelletro.trafficassistan.TestSupport;
import com.pelletro.trafficassistan.TrafficAssistanApplication;
import com.pelletro.trafficassistan.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

/** The settings tab, the web page and the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SetTest {
    /**
     * The cast only holds when the test manifest names TrafficAssistanApplication as the
     * application class; the instance serves for system services and for the shadow application.
     */
    private final TrafficAssistanApplication app = (TrafficAssistanApplication) RuntimeEnvironment.getApplication();
    private MainActivity activity;
    private RecyclerView items;

    /**
     * The tab is changed through the navigation view, as a user would change it, and items is
     * looked up only after that switch and settle, once the settings rows are on screen.
     */
    private void openSettings() {
        activity = Robolectric.setupActivity(MainActivity.class);
        TestSupport.settle();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.id_menu_set);
        TestSupport.settle();
        items = activity.findViewById(R.id.set_items);
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so row must be
     * one of the rows currently bound; all six rows used here are.
     */
    private void tap(int row) {
        items.findViewHolderForAdapterPosition(row).itemView.performClick();
        TestSupport.settle();
    }

    /**
     * Reads the newest AlertDialog shown anywhere, so the result belongs to the last tap only when
     * that tap opened a dialog.
     */
    private String dialogTitle() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    @Test
    public void eachRowGivesItsDialogIntentOrPage() {
        openSettings();
        assertEquals("问题反馈|检测更新|服务协议|隐私政策|个人信息收集清单|第三方信息共享清单", String.join("|", TestSupport.rows(items)));
        // Row 0 must carry an icon and row 4 must not; both are checked in one assertion.
        ImageView icon = items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.Set_img1);
        ImageView none = items.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.Set_img1);
        assertTrue(icon.getDrawable() != null && none.getDrawable() == null);

        tap(0);
        assertEquals("联系我们", dialogTitle());
        // The positive button copies an address, shows a toast and starts a mail intent; the
        // mailto URI is compared with the clipboard text, which ties the two together without
        // writing the address into the test.
        TestSupport.click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("邮箱地址复制成功！", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + clipboard.getPrimaryClip().getItemAt(0).getText(), mail.getDataString());
        // The subject joins a fixed title with Build.BRAND, and the body holds Build.MODEL and
        // ends with the qsn string resource.
        assertEquals("《流量小助手》" + Build.BRAND, mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(Build.MODEL));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith(app.getString(R.string.qsn)));

        tap(1);
        // With the default manufacturer, the update row opens the store details page for the
        // package id.
        assertEquals("market://details?id=com.pelletro.trafficassistan", shadowOf(activity).getNextStartedActivity().getDataString());
        // Once the manufacturer is changed, the same row builds a store search URI instead of a
        // details URI.
        ShadowBuild.setManufacturer("Xiaomi");
        tap(1);
        assertEquals("market://search?q=流量小助手", shadowOf(activity).getNextStartedActivity().getData().toString());
        // checkActivities(true) makes Robolectric throw ActivityNotFoundException for an intent
        // that nothing resolves, so this tap takes the failure path and shows a toast; it is
        // turned off again so later taps start activities normally.
        shadowOf(app).checkActivities(true);
        tap(1);
        assertEquals("搜索失败", ShadowToast.getTextOfLatestToast());
        shadowOf(app).checkActivities(false);

        // Rows 2 and 3 both open WebViewActivity and differ only in the title extra and in the
        // page name appended to ADSDK.HOST and appFlag.
        tap(2);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("《服务协议》", page.getStringExtra("title"));
        assertEquals(ADSDK.HOST + "/" + ADSDK.appFlag + "/server.html", page.getStringExtra("url"));
        tap(3);
        page = shadowOf(activity).getNextStartedActivity();
        assertEquals("《隐私政策》", page.getStringExtra("title"));
        assertEquals(ADSDK.HOST + "/" + ADSDK.appFlag + "/private.html", page.getStringExtra("url"));

        tap(4);
        assertEquals("个人信息收集清单", dialogTitle());
        // Row 4's dialog message lists permission names; two of them are checked by their full
        // constant strings.
        String permissions = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(permissions.contains("android.permission.PACKAGE_USAGE_STATS"));
        assertTrue(permissions.contains("android.permission.QUERY_ALL_PACKAGES"));
        tap(5);
        assertEquals("第三方信息共享清单", dialogTitle());
        // Row 5's message must match this text exactly, not just contain it.
        assertEquals("androidx.core.content", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void theWebPageLoadsItsUrlUnderItsTitleAndBackClosesIt() {
        // ShadowWebView records the last URL passed to loadUrl without fetching it, so a local
        // address is enough here.
        Intent intent = new Intent(app, WebViewActivity.class).putExtra("title", "《服务协议》").putExtra("url", "http://127.0.0.1:8080/x/server.html");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("http://127.0.0.1:8080/x/server.html", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        // Child 0 of the title bar is the back control and child 1 the title text; the test relies
        // on that order.
        ViewGroup titleBar = page.findViewById(R.id.id_title_bar);
        assertEquals("《服务协议》", ((TextView) titleBar.getChildAt(1)).getText().toString());
        titleBar.getChildAt(0).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void setMainsBackStartsTheMainScreenOnItsThirdPage() {
        // Back on Set_main starts MainActivity with "page" passed as the string "3", not as an
        // int, and finishes Set_main itself.
        Set_main screen = Robolectric.setupActivity(Set_main.class);
        ((ViewGroup) screen.findViewById(R.id.set_turntable_titlebar)).getChildAt(0).performClick();
        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("3", main.getStringExtra("page"));
        assertTrue(screen.isFinishing());
    }

    @Test
    @SuppressWarnings("removal")
    public void exitFinishesEveryOpenScreen() {
        openSettings();
        Set_main other = Robolectric.setupActivity(Set_main.class);
        // The current manager is kept so the finally block can put it back for later tests.
        SecurityManager before = System.getSecurityManager();
        // exit() ends the process after finishing the screens: refuse that here
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        // The finally block restores the old manager even when the click throws.
        try {
            activity.findViewById(R.id.set_b1).performClick();
        } finally {
            System.setSecurityManager(before);
        }
        // Both the tab's activity and the separately launched Set_main must be finishing, so exit
        // reaches more than the screen whose button was pressed.
        assertTrue(activity.isFinishing());
        assertTrue(other.isFinishing());
    }
}
