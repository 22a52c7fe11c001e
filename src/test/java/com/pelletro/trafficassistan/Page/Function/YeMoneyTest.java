/*
 * Robolectric tests for YeMoney, the offer list filled from msg01.txt on the ad host, and for MSG,
 * which shows a text with copy and ad actions. Before each test an HTTP server from AdHost serves
 * a temporary folder, and ADSDK.HOST is pointed at its port. The package manager also learns a
 * browser for LINK so view intents resolve. The tests open YeMoney, wait for its progress dialog
 * to close, tap rows, and check the started intents, the clipboard, the toasts and the vip flag.
 */
package com.pelletro.trafficassistan.Page.Function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.trafficassistan.AD.ADSDK;
import com.pelletro.trafficassistan.Page.Traffic.MSG;
import com.pelletro.trafficassistan.R;
import com.pelletro.trafficassistan.TestSupport;
import com.pelletro.trafficassistan.TrafficAssistanApplication;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.AdHost;

/** YeMoney against the ad host's replacement serving a msg01.txt of the test's own, and MSG. */
@RunWith(RobolectricTestRunner.class)
public class YeMoneyTest {
    private static final String LINK = "https://offers.test/sign-in";
    private static final String CODE = "口令：流量包";
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer host;
    private final TrafficAssistanApplication app = (TrafficAssistanApplication) RuntimeEnvironment.getApplication();

    @Before
    public void startHost() throws Exception {
        // Port 0 lets the system pick a free port, which the next line reads back. HOST is a
        // static field, so it is reset before every test.
        host = AdHost.start(0, folder.getRoot().toPath());
        ADSDK.HOST = "http://127.0.0.1:" + host.getAddress().getPort();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Main";
        // Registers an activity for the VIEW intent on LINK, so opening that link has a target to
        // resolve to.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(LINK)), browser);
    }

    @After
    public void stopHost() {
        // stop(0) closes the server at once, without waiting for open exchanges.
        host.stop(0);
    }

    private void serve(String msg) throws Exception {
        // Files are written under the appFlag folder inside the served root, matching the path
        // YeMoney fetches.
        File dir = new File(folder.getRoot(), ADSDK.appFlag);
        dir.mkdirs();
        Files.write(new File(dir, "msg01.txt").toPath(), msg.getBytes(StandardCharsets.UTF_8));
    }

    private String offers() {
        // Rows 0 and 2 carry the same link and differ only in img2, which lets the second test
        // tell the ad path from the direct one. Row 1 carries CODE, which a tap copies.
        return "{\"type\":1,\"content\":["
                + "{\"t1\":\"签到领流量\",\"t2\":\"" + LINK + "\",\"img1\":\"0\",\"img2\":\"1\"},"
                + "{\"t1\":\"口令领流量\",\"t2\":\"" + CODE + "\",\"img1\":\"1\",\"img2\":\"1\"},"
                + "{\"t1\":\"看广告领流量\",\"t2\":\"" + LINK + "\",\"img1\":\"0\",\"img2\":\"0\"}]}";
    }

    /** Opens YeMoney and waits until its download has been handled. */
    private ActivityController<YeMoney> open() {
        ActivityController<YeMoney> controller = Robolectric.buildActivity(YeMoney.class).setup();
        // Grabs the dialog shown during setup before anything can replace it, then polls until it
        // is hidden.
        ProgressDialog hud = (ProgressDialog) ShadowDialog.getLatestDialog();
        TestSupport.waitFor(() -> !hud.isShowing());
        return controller;
    }

    private static void tap(Activity screen, int row) {
        RecyclerView list = screen.findViewById(R.id.o_custom);
        // performClick on the bound item view runs the row's click handler at once.
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    private String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip, so it fails if nothing has been copied.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void listsTheHostsOffersAndEachTapOpensOrCopies() throws Exception {
        serve(offers());
        ActivityController<YeMoney> controller = open();
        YeMoney screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.o_custom);
        // TestSupport.rows gives the row titles in adapter order, so this pins both the t1 texts
        // and the order of content.
        assertEquals("签到领流量|口令领流量|看广告领流量", String.join("|", TestSupport.rows(list)));

        tap(screen, 0);
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(LINK, view.getDataString());
        tap(screen, 1);
        assertEquals(CODE, clipboard());
        assertEquals("请打开微信聊天框粘贴再打开", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutVipAnOfferNotExemptPlaysTheAdFirstAndWithVipNoneDoes() throws Exception {
        serve(offers());
        ActivityController<YeMoney> controller = open();
        YeMoney screen = controller.get();
        tap(screen, 2);
        // Without vip, row 2 shows the thanks toast, proving the ad ran, and the link still opens
        // after it.
        assertEquals("谢谢支持！", ShadowToast.getTextOfLatestToast());
        assertEquals(LINK, shadowOf(screen).getNextStartedActivity().getDataString());

        // The flag is set while the screen is open, and the taps that follow must see it without
        // reopening.
        app.setBooleanData("vip", true);
        tap(screen, 1);
        assertEquals(CODE, clipboard());
        tap(screen, 0);
        assertEquals("谢谢支持！", ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();
        // Destroying YeMoney clears vip again, so the flag lasts only while that screen lives.
        assertFalse(app.getBooleanData("vip"));
    }

    @Test
    public void typeZeroBadJsonOrNoHostLeaveTheListEmpty() throws Exception {
        serve("{\"type\":0,\"content\":[{\"t1\":\"x\",\"t2\":\"y\",\"img1\":\"0\",\"img2\":\"0\"}]}");
        // A type of 0 leaves the list empty even though content holds an entry.
        assertEquals(0, ((RecyclerView) open().get().findViewById(R.id.o_custom)).getAdapter().getItemCount());
        serve("{not json");
        // Malformed JSON also ends in an empty list, and the screen still opens and hides its
        // dialog.
        assertEquals(0, ((RecyclerView) open().get().findViewById(R.id.o_custom)).getAdapter().getItemCount());
        // With the host stopped the download fails, yet open still returns and the list stays
        // empty.
        host.stop(0);
        assertEquals(0, ((RecyclerView) open().get().findViewById(R.id.o_custom)).getAdapter().getItemCount());
    }

    @Test
    public void msgShowsItsPathUnderItsTitleCopiesItAndItsMenuRunsTheAd() {
        Intent intent = new Intent(app, MSG.class).putExtra("title", "领取说明").putExtra("path", "打开活动页领取");
        MSG screen = Robolectric.buildActivity(MSG.class, intent).setup().get();
        assertEquals("打开活动页领取", ((TextView) screen.findViewById(R.id.img_msg)).getText().toString());
        ViewGroup titleBar = screen.findViewById(R.id.img_titlebaritlebar);
        // The title bar's second child is its title text and its third child is the menu button
        // used below.
        assertEquals("领取说明", ((TextView) titleBar.getChildAt(1)).getText().toString());
        screen.findViewById(R.id.msg_copy).performClick();
        assertEquals("打开活动页领取", clipboard());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        titleBar.getChildAt(2).performClick();
        assertEquals("感谢支持！", ShadowToast.getTextOfLatestToast());
        // The menu runs the ad, and once it closes the thanks toast shows and vip is set to true.
        assertTrue(app.getBooleanData("vip"));

        // An MSG opened without extras shows an empty text, and copy then does nothing, not even a
        // toast, as the toast count shows.
        MSG empty = Robolectric.buildActivity(MSG.class, new Intent(app, MSG.class)).setup().get();
        assertEquals("", ((TextView) empty.findViewById(R.id.img_msg)).getText().toString());
        int toasts = ShadowToast.shownToastCount();
        empty.findViewById(R.id.msg_copy).performClick();
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}
