/*
 * Robolectric tests for what TrafficAssistanApplication offers the screens. The first test renders
 * a view to a bitmap and saves it, then checks the file's name, folder and PNG signature. It then
 * follows Share_img and Share_txt into the chooser intents they start, and checks the failure
 * toast for an empty path. The second test clears two static SDK fields and checks that startInit
 * fills them.
 */
package com.pelletro.trafficassistan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import com.pelletro.trafficassistan.Handle.HandleFunction01;
import com.tencent.bugly.Bugly;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The calls TrafficAssistanApplication offers the screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ApplicationTest {
    /**
     * Robolectric gives each test a fresh application, cast here to the app's own class so its
     * methods can be called.
     */
    private final TrafficAssistanApplication app = (TrafficAssistanApplication) RuntimeEnvironment.getApplication();

    @Test
    public void aViewSavedAsPngIsSharedThroughTheFileProvider() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TextView view = new TextView(activity);
        view.setText("流量");
        Bitmap bitmap = HandleFunction01.loadBitmapFromView(view);
        String path = app.saveBitmpToAPPFile(bitmap, "share");
        assertEquals(new File(app.getFilesDir(), "share.png").getAbsolutePath(), path);
        byte[] png = java.nio.file.Files.readAllBytes(new File(path).toPath());
        // Every PNG starts with byte 0x89 followed by "PNG". ISO-8859-1 maps each byte to one
        // char, so this comparison is byte for byte.
        assertEquals("\u0089PNG", new String(png, 0, 4, java.nio.charset.StandardCharsets.ISO_8859_1));

        app.Share_img(activity, path);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The expected URI fixes the provider authority and the files path segment. Changing
        // either in the app's FileProvider setup breaks this line.
        assertEquals("content://com.pelletro.trafficassistan.fileprovider/files/share.png", uri.toString());

        // An empty path is reported with the failure toast.
        app.Share_img(activity, "");
        assertEquals("分享失败！", ShadowToast.getTextOfLatestToast());

        app.Share_txt(activity, "本月已用 1.20GB");
        send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("本月已用 1.20GB", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void startInitSetsUpTheCrashReportAndAnalyticsStandIns() {
        // Nulling both fields first means the asserts can only pass if startInit itself sets them.
        Bugly.appId = null;
        UMConfigure.appKey = null;
        app.startInit();
        assertEquals("YOUR_BUGLY_APP_ID", Bugly.appId);
        assertEquals("YOUR_UMENG_APP_KEY", UMConfigure.appKey);
    }
}
