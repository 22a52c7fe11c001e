/*
 * Tests data packs from entry to display. The add dialog on MainActivity's traffic tab stores
 * Flexblie rows through the application's database helpers, and Flexible_billing lists them with
 * an expiry date and an expired mark. fill types an amount, a unit position, a validity and a
 * time-unit position and confirms; openAddDialog opens the dialog and checks that it is shown.
 * Further tests cover refused input, an empty or failing list load, the status written when the
 * traffic tab loads, HandleData's date arithmetic, and deleteById and queryAll with a condition.
 */
package com.pelletro.trafficassistan.Page.Traffic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.mylibrary.Utils01.TimeUtils;
import com.pelletro.trafficassistan.Enity.Flexblie;
import com.pelletro.trafficassistan.Handle.HandleData;
import com.pelletro.trafficassistan.MainActivity;
import com.pelletro.trafficassistan.R;
import com.pelletro.trafficassistan.TestSupport;
import com.pelletro.trafficassistan.TrafficAssistanApplication;
import com.pelletro.trafficassistan.greenDao.FlexblieDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/** Data packs: the add dialog on the traffic tab, Flexible_billing's list and their storage. */
@RunWith(RobolectricTestRunner.class)
public class DataPackTest {
    /**
     * Used to insert, query and delete Flexblie rows directly when setting up tests and checking
     * results.
     */
    private final TrafficAssistanApplication app = (TrafficAssistanApplication) RuntimeEnvironment.getApplication();

    /**
     * Unit position 0 stores GB and 1 stores MB, and time-unit 0 stores days and 1 hours, as the
     * stored "2GB"/"500MB" lines and "7天"/"3小时" expiries show. The dialog is returned so callers
     * can see whether confirming closed it.
     */
    private static Dialog fill(Dialog dialog, String amount, int unit, String validity, int timeUnit) {
        ((EditText) dialog.findViewById(R.id.flexblie_nums)).setText(amount);
        ((Spinner) dialog.findViewById(R.id.flexblie_unit)).setSelection(unit);
        ((EditText) dialog.findViewById(R.id.flexblie_days)).setText(validity);
        ((Spinner) dialog.findViewById(R.id.flexblie_unit02)).setSelection(timeUnit);
        TestSupport.click(dialog.findViewById(R.id.flexblie_sure));
        return dialog;
    }

    private static Dialog openAddDialog(MainActivity activity) {
        activity.findViewById(R.id.traffic_manage_calibration_set).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Every row's text carries the same label, so only the visibility of flexblie_common_expri
     * tells expired rows from valid ones.
     */
    private static String[] expiredMarks(RecyclerView list) {
        View[] rows = TestSupport.boundRows(list);
        String[] marks = new String[rows.length];
        for (int i = 0; i < marks.length; i++) {
            marks[i] = rows[i].findViewById(R.id.flexblie_common_expri).getVisibility() == View.VISIBLE ? "expired" : "valid";
        }
        return marks;
    }

    @Test
    public void packsAddedThroughTheDialogAreListedLatestExpiryFirst() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TestSupport.settle();
        // Two packs are added, 2 GB for 7 days and 500 MB for 3 hours, and each dialog closes on a
        // valid entry.
        assertFalse(fill(openAddDialog(activity), "2", 0, "7", 0).isShowing());
        assertFalse(fill(openAddDialog(activity), "500", 1, "3", 1).isShowing());
        TestSupport.settle();
        // Each line is mapped to its stored add time so the expected expiry can be built with the
        // same helper the screen uses.
        Map<String, String> added = new HashMap<>();
        for (Flexblie pack : app.queryAll(Flexblie.class)) {
            added.put(pack.getLines(), pack.getTime());
        }
        // A pack added at 2020-01-01 08:00:00 for one day expires at 2020-01-02 08:00:00, long
        // past, so it is the only one marked expired. The list puts the latest expiry first: 7
        // days, then 3 hours, then the 2020 pack.
        Flexblie old = new Flexblie();
        old.setLines("1GB");
        old.setExpire("1天");
        old.setTime("2020-01-01 08:00:00");
        app.insertData(old);

        activity.findViewById(R.id.traffic_manage_calibration_short).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ActivityController<Flexible_billing> controller = Robolectric.buildActivity(Flexible_billing.class, intent).setup();
        TestSupport.settle();
        String[] expected = {
                "7天2GB 已过期 额度:2GB 有效期至" + HandleData.getorTime(added.get("2GB"), "7天"),
                "3小时500MB 已过期 额度:500MB 有效期至" + HandleData.getorTime(added.get("500MB"), "3小时"),
                "1天1GB 已过期 额度:1GB 有效期至2020-01-02 08:00:00"};
        RecyclerView list = controller.get().findViewById(R.id.flexible_recyle01);
        assertArrayEquals(expected, TestSupport.rows(list));
        assertArrayEquals(new String[]{"valid", "valid", "expired"}, expiredMarks(list));
        // The loading dialog must be dismissed once the list is shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Recreating the activity loads the rows again and must show the same three lines in the
        // same order.
        controller.recreate();
        TestSupport.settle();
        assertArrayEquals(expected, TestSupport.rows(controller.get().findViewById(R.id.flexible_recyle01)));
    }

    @Test
    public void withNoPacksOrAStoreThatFailsTheLoadingDialogGoesAway() {
        Activity screen = Robolectric.setupActivity(Flexible_billing.class);
        TestSupport.settle();
        // With no packs stored, the dialog still goes away and no adapter is set on the list.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, ((RecyclerView) screen.findViewById(R.id.flexible_recyle01)).getAdapter());

        // Dropping the table makes the next load fail; the screen must still dismiss its dialog
        // and show the failure toast.
        FlexblieDao.dropTable(app.getDaoSession().getDatabase(), true);
        Robolectric.setupActivity(Flexible_billing.class);
        TestSupport.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("加载失败！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyAmountOrValidityIsRefusedAndTheDialogStays() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TestSupport.settle();
        // An amount of a single space is refused like an empty one, and the dialog stays open for
        // correction; no row is stored by either attempt.
        Dialog dialog = fill(openAddDialog(activity), " ", 0, "7", 0);
        assertEquals("还没有填写流量额度", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        fill(dialog, "2", 0, "", 0);
        assertEquals("还没有填写有效期", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        TestSupport.settle();
        assertTrue(app.queryAll(Flexblie.class).isEmpty());
    }

    @Test
    public void eachLoadOfTheTrafficTabMarksTheUnexpiredPacks() {
        String now = TimeUtils.getCurrentTimeByDate(new Date());
        // getorhTime(now, 2) gives a time 2 hours before now, so a 1-hour pack added then has
        // already expired, while the 3-day pack added now is still valid.
        Flexblie valid = new Flexblie(null, "2GB", "3天", now, null, 0, null, null);
        Flexblie expired = new Flexblie(null, "1GB", "1小时", HandleData.getorhTime(now, 2), null, 0, null, null);
        app.insertData(valid);
        app.insertData(expired);
        // Clearing the DAO session drops cached entities, so the reads below see what the activity
        // wrote to the database rather than the objects inserted here.
        app.getDaoSession().clear();
        Robolectric.setupActivity(MainActivity.class);
        TestSupport.settle();
        app.getDaoSession().clear();
        // The traffic tab writes "true" into the status of a pack that is still valid and leaves
        // the expired pack's null untouched.
        assertEquals("true", app.queryAll(Flexblie.class, FlexblieDao.Properties.Id.eq(valid.getId())).get(0).getStatus());
        assertEquals(null, app.queryAll(Flexblie.class, FlexblieDao.Properties.Id.eq(expired.getId())).get(0).getStatus());
    }

    @Test
    public void validityCountsInDaysOrHoursFromTheTimeAdded() {
        // Three days from 2026-01-01 10:00:00 gives 2026-01-04 10:00:00, and five hours gives
        // 15:00:00 on the same day.
        assertEquals("2026-01-04 10:00:00", HandleData.getorTime("2026-01-01 10:00:00", "3天"));
        assertEquals("2026-01-01 15:00:00", HandleData.getorTime("2026-01-01 10:00:00", "5小时"));
        String now = TimeUtils.getCurrentTimeByDate(new Date());
        // getordTime(now, 2) is 2 days before now: still inside a 3-day validity but past a 1-day
        // one; the hour checks follow the same pattern with 2 hours.
        assertTrue(HandleData.isTime(HandleData.getordTime(now, 2), "3天"));
        assertFalse(HandleData.isTime(HandleData.getordTime(now, 2), "1天"));
        assertTrue(HandleData.isTime(HandleData.getorhTime(now, 2), "3小时"));
        assertFalse(HandleData.isTime(HandleData.getorhTime(now, 2), "1小时"));
    }

    @Test
    public void deleteByIdAndQueryAllWithAConditionWorkOnTheDatabase() {
        // insertData returns the new row id, which the later checks use.
        long a = app.insertData(new Flexblie(null, "2GB", "3天", "2026-01-01 10:00:00", null, 0, null, null));
        long b = app.insertData(new Flexblie(null, "1GB", "5小时", "2026-01-01 10:00:00", null, 0, null, null));
        long c = app.insertData(new Flexblie(null, "2GB", "1天", "2026-01-01 10:00:00", null, 0, null, null));
        List<Flexblie> twoGB = app.queryAll(Flexblie.class, FlexblieDao.Properties.Lines.eq("2GB"));
        // The query does not fix the order of matching rows, so the ids of a and c are compared as
        // sets.
        assertEquals(new HashSet<>(Arrays.asList(a, c)), new HashSet<>(Arrays.asList(twoGB.get(0).getId(), twoGB.get(1).getId())));
        // Deleting a and c must report success and leave only b.
        assertTrue(app.deleteById(new HashSet<>(Arrays.asList(a, c))));
        List<Flexblie> left = app.queryAll(Flexblie.class);
        assertEquals(1, left.size());
        assertEquals(b, (long) left.get(0).getId());
    }
}
