/*
 * Tests the toolbox tab of MainActivity: a five-item grid whose taps open a floating focus timer,
 * a random-number panel and three converter screens. openToolbox keeps the activity that tapTool,
 * setRule and draw then act on. setRule fills in and confirms the rule dialog, draw enters a range
 * and returns the result text, and numbers pulls the integers back out of that text for checks.
 * The floating window is added through the window manager rather than the activity, so the @After
 * hook removes it after every test and the next test does not start with one already open. One
 * test drives CountDownProgressBar on its own.
 */
package com.pelletro.trafficassistan.Page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelletro.trafficassistan.CustomView.CountDownProgressBar;
import com.pelletro.trafficassistan.MainActivity;
import com.pelletro.trafficassistan.Page.Function.BB_Conversion;
import com.pelletro.trafficassistan.Page.Function.Traffic_Conversion;
import com.pelletro.trafficassistan.Page.Function.YeMoney;
import com.pelletro.trafficassistan.R;
import com.pelletro.trafficassistan.TestSupport;
import com.pelletro.trafficassistan.Tools.Floatmanager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class ToolboxTest {
    private MainActivity activity;

    /**
     * JUnit runs this even when the test fails, so a window left open by a failed assertion is
     * removed as well.
     */
    @After
    public void closeTheWindow() {
        Floatmanager.remove();
    }

    private MainActivity openToolbox() {
        activity = Robolectric.setupActivity(MainActivity.class);
        TestSupport.settle();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.id_menu_tool);
        TestSupport.settle();
        return activity;
    }

    /**
     * Grid positions as the tests use them: 0 is the focus window, 1 the random-number panel, and
     * 2 to 4 the three converter screens.
     */
    private void tapTool(int position) {
        RecyclerView grid = activity.findViewById(R.id.toolbox_function);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestSupport.settle();
    }

    /**
     * count is passed as text so that "0" and "" can be tried; sort is a spinner position, and the
     * results below show that 1 gives ascending order and 2 descending order. The width check
     * asserts that the chosen label fits inside the spinner's text area without being cut off.
     */
    private void setRule(String count, int sort, boolean distinct) {
        activity.findViewById(R.id.random_rule).performClick();
        Dialog rule = ShadowDialog.getLatestDialog();
        assertTrue(rule.isShowing());
        ((EditText) rule.findViewById(R.id.random_nums)).setText(count);
        Spinner order = rule.findViewById(R.id.random_sort);
        order.setSelection(sort);
        TestSupport.settle();
        TextView chosen = (TextView) order.getSelectedView();
        assertTrue(chosen.getWidth() - chosen.getTotalPaddingLeft() - chosen.getTotalPaddingRight()
                >= chosen.getPaint().measureText(chosen.getText().toString()));
        ((CheckBox) rule.findViewById(R.id.rule_nrepat)).setChecked(distinct);
        // Confirming can leave the dialog open when the count is refused, as
        // badCountsAndRangesAreRefused shows, so callers check isShowing where that matters.
        TestSupport.click(rule.findViewById(R.id.rule_sure));
    }

    /**
     * Returns the result text even when the draw is refused; callers that test a refusal read the
     * toast instead.
     */
    private String draw(String min, String max) {
        ((EditText) activity.findViewById(R.id.random_min)).setText(min);
        ((EditText) activity.findViewById(R.id.random_max)).setText(max);
        TestSupport.click(activity.findViewById(R.id.random_make));
        return ((TextView) activity.findViewById(R.id.random_result)).getText().toString();
    }

    /**
     * "-?\\d+" collects every signed integer in order, so "[5, 4, 3]" gives [5, 4, 3].
     */
    private static List<Integer> numbers(String result) {
        List<Integer> numbers = new ArrayList<>();
        Matcher m = Pattern.compile("-?\\d+").matcher(result);
        while (m.find()) {
            numbers.add(Integer.parseInt(m.group()));
        }
        return numbers;
    }

    @Test
    public void theGridShowsFiveToolsAndRandomNumbersFollowTheRule() {
        openToolbox();
        RecyclerView grid = activity.findViewById(R.id.toolbox_function);
        assertEquals(5, grid.getAdapter().getItemCount());
        assertEquals("流量移动线报", TestSupport.rows(grid)[4]);
        tapTool(1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.random_lin01).getVisibility());

        // Five distinct numbers from 1 to 5 must use every value once, so descending order fixes
        // the result at 5, 4, 3, 2, 1 even though the draw is random.
        setRule("5", 2, true);
        String result = draw("1", "5");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.random_rela01).getVisibility());
        assertTrue(result.startsWith("数字：["));
        assertEquals(java.util.Arrays.asList(5, 4, 3, 2, 1), numbers(result));

        // Twenty numbers from 1 to 30 with repeats allowed cannot be predicted, so only the size,
        // the ascending order and the range are checked.
        setRule("20", 1, false);
        List<Integer> drawn = numbers(draw("1", "30"));
        assertEquals(20, drawn.size());
        for (int i = 1; i < drawn.size(); i++) {
            assertTrue(drawn.get(i - 1) <= drawn.get(i) && drawn.get(i) >= 1 && drawn.get(i) <= 30);
        }
        // The copy button puts exactly the shown result text on the clipboard and shows a toast.
        TestSupport.click(activity.findViewById(R.id.random_copy));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(((TextView) activity.findViewById(R.id.random_result)).getText().toString(),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("结果复制成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void badCountsAndRangesAreRefused() {
        openToolbox();
        tapTool(1);
        // A count of "0" is refused with a toast and the dialog stays open. An empty count is
        // accepted and closes it, and a draw of 7 to 7 then gives one number, so an empty count
        // acts as one.
        setRule("0", 0, false);
        assertEquals("个数不能为0", ShadowToast.getTextOfLatestToast());
        Dialog rule = ShadowDialog.getLatestDialog();
        assertTrue(rule.isShowing());
        ((EditText) rule.findViewById(R.id.random_nums)).setText("");
        TestSupport.click(rule.findViewById(R.id.rule_sure));
        assertTrue(!rule.isShowing());
        assertEquals(1, numbers(draw("7", "7")).size());

        // A minimum above the maximum is refused, and so is an empty minimum, each with its own
        // toast.
        draw("5", "1");
        assertEquals("最小值必须小于最大值", ShadowToast.getTextOfLatestToast());
        draw("", "5");
        assertEquals("没有最小值或最大值", ShadowToast.getTextOfLatestToast());
        // Four distinct numbers cannot fit in 1 to 3, so the draw is refused; from 1 to 4 the same
        // rule yields four different values.
        setRule("4", 0, true);
        draw("1", "3");
        assertEquals("指定的范围有限，无法生成足够个数的随机数！", ShadowToast.getTextOfLatestToast());
        assertEquals(4, new HashSet<>(numbers(draw("1", "4"))).size());
    }

    @Test
    public void theFocusWindowCountsDownToItsEnd() {
        // With overlay permission already granted, tapping tool 0 adds the window directly instead
        // of asking first.
        ShadowSettings.setCanDrawOverlays(true);
        openToolbox();
        tapTool(0);
        WindowManager windowManager = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
        // The last view added to the window manager is taken as the floating window; finding the
        // countdown view in it confirms it is the focus window's layout.
        View window = views.get(views.size() - 1);
        assertNotNull(window.findViewById(R.id.absoered_counttime));

        // Confirming with no time entered only shows a toast.
        TestSupport.click(window.findViewById(R.id.absoered_sure));
        assertEquals("没有专注时间", ShadowToast.getTextOfLatestToast());

        ((EditText) window.findViewById(R.id.absoered_time)).setText("1");
        window.findViewById(R.id.absoered_sure).performClick();
        assertEquals(View.GONE, window.findViewById(R.id.absoered_rela01).getVisibility());
        assertEquals(View.VISIBLE, window.findViewById(R.id.absoered_counttime).getVisibility());
        // full screen while counting down: the panel is as tall as the window may be
        View panel = window.findViewById(R.id.absoered_rela);
        window.findViewById(R.id.absored_fullscreen).performClick();
        // Idling the main looper lets the layout pass run, so the panel height read next reflects
        // the full-screen switch.
        shadowOf(Looper.getMainLooper()).idle();
        int available = windowManager.getCurrentWindowMetrics().getBounds().height();
        assertEquals(available, panel.getHeight());
        // idleFor moves Robolectric's clock forward, so the countdown's delayed callbacks run
        // without real waiting. At the end there is a toast and a 300 ms vibration, and the input
        // area replaces the countdown again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("完成了", ShadowToast.getTextOfLatestToast());
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
        assertEquals(View.VISIBLE, window.findViewById(R.id.absoered_rela01).getVisibility());
        assertEquals(View.GONE, window.findViewById(R.id.absoered_counttime).getVisibility());

        // Full screen survives the end of the countdown; a second click goes back to 300 dp
        // converted to pixels, for example 300 px at density 1.0 or 600 px at 2.0.
        assertEquals(available, panel.getHeight());
        window.findViewById(R.id.absored_fullscreen).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals((int) (300 * activity.getResources().getDisplayMetrics().density), panel.getHeight());

        // A drag from (10, 10) to (60, 110) moves by 50 across and 100 down, and the window's
        // layout position must move by exactly the same amounts.
        WindowManager.LayoutParams before = (WindowManager.LayoutParams) window.getLayoutParams();
        int x = before.x;
        int y = before.y;
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 110, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 60, 110, 0));
        WindowManager.LayoutParams after = (WindowManager.LayoutParams) window.getLayoutParams();
        assertEquals(x + 50, after.x);
        assertEquals(y + 100, after.y);

        // While the window is open a second tap is refused with a toast; its close button removes
        // it, leaving one view fewer than before.
        tapTool(0);
        assertEquals("请先关闭存在的悬浮窗", ShadowToast.getTextOfLatestToast());
        window.findViewById(R.id.absoered_close01).performClick();
        assertEquals(views.size() - 1, ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews().size());
    }

    @Test
    public void aRingWhoseFinishListenerIsClearedStillCountsToItsEnd() {
        // The finish callback is registered with setDuration and then cleared by
        // setOnFinishListener() with no argument. After 2 s of virtual time the ring has reached
        // 20000 but the counter is still 0. The int array lets the lambda change a captured value.
        CountDownProgressBar ring = new CountDownProgressBar(RuntimeEnvironment.getApplication());
        int[] finished = {0};
        ring.setDuration(1000, () -> finished[0]++);
        ring.setOnFinishListener();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(20000, ring.getCurrentValue());
        assertEquals(0, finished[0]);
    }

    @Test
    public void withoutOverlayPermissionTheWindowIsAskedForFirst() {
        // Without overlay permission the tap asks first, and the positive button starts the
        // overlay settings screen for a result.
        ShadowSettings.setCanDrawOverlays(false);
        openToolbox();
        tapTool(0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请求悬浮窗权限", shadowOf(dialog).getTitle().toString());
        TestSupport.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.getAction());
        // in a new task the settings screen would hand back its result before the user chose
        assertEquals(0, request.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        // Result code 0 with permission still denied gives the refusal toast. The second round
        // also returns 0 but grants permission first and gets the success toast, so the outcome
        // follows the overlay check made when the result arrives, not the result code.
        shadowOf(activity).receiveResult(request, 0, null);
        assertEquals("没有打开对应权限", ShadowToast.getTextOfLatestToast());

        tapTool(0);
        TestSupport.click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        request = shadowOf(activity).getNextStartedActivityForResult().intent;
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(activity).receiveResult(request, 0, null);
        assertEquals("权限打开成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(!Floatmanager.isHidden());
    }

    @Test
    public void theOtherToolsOpenTheirScreensAndTheTipsShow() {
        openToolbox();
        tapTool(2);
        assertEquals(Traffic_Conversion.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tapTool(3);
        assertEquals(BB_Conversion.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tapTool(4);
        assertEquals(YeMoney.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.toolbox_tips).performClick();
        assertEquals("温馨提示", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        ((ViewGroup) activity.findViewById(R.id.toolbox_titlebar)).getChildAt(2).performClick();
        assertEquals("感谢支持！", ShadowToast.getTextOfLatestToast());
    }
}
