/*
 * Tests the plan screen Common_package and the app-choice screen App_List it opens. The plan is
 * saved as JSON under the "package_rate" string key, which savedPlan reads back with Gson; the
 * chosen app names are saved as a string set under "choose_applis". installApps adds three apps
 * before each test so the list has rows after its first "all" row. save presses the title bar's
 * third child on either screen, and openAppList follows the intent Common_package starts to build
 * App_List. The tests cover plan units and defaults, rewriting large MB amounts in GB, ticking and
 * unticking rows, and that only saving changes the stored choice.
 */
package com.pelletro.trafficassistan.Page.Traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pelletro.trafficassistan.Enity.Com_package;
import com.pelletro.trafficassistan.R;
import com.pelletro.trafficassistan.TestSupport;
import com.pelletro.trafficassistan.TrafficAssistanApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

/** Common_package (the plan) and App_List (the apps left out of it). */
@RunWith(RobolectricTestRunner.class)
public class PlanTest {
    private final TrafficAssistanApplication app = (TrafficAssistanApplication) RuntimeEnvironment.getApplication();

    @Before
    public void installApps() {
        // Each app gets its own name and package so its row can be told apart from the others.
        TestSupport.installApp("视频", "com.example.video", 10101);
        TestSupport.installApp("音乐", "com.example.music", 10102);
        TestSupport.installApp("地图", "com.example.map", 10103);
    }

    /**
     * Child 2 of the title bar is the save control on both screens; child 0, used further down, is
     * the back control.
     */
    private static void save(android.app.Activity activity, int titleBar) {
        ((ViewGroup) activity.findViewById(titleBar)).getChildAt(2).performClick();
        TestSupport.settle();
    }

    private Com_package savedPlan() {
        return new Gson().fromJson(app.getStringData("package_rate"), Com_package.class);
    }

    @Test
    public void aPlanSavedWithGBAndMBComesBackOnReopening() {
        Common_package screen = Robolectric.setupActivity(Common_package.class);
        TestSupport.settle();
        ((EditText) screen.findViewById(R.id.traffic_common_pac_input01)).setText("20");
        ((EditText) screen.findViewById(R.id.traffic_common_pac_input03)).setText("500");
        ((Spinner) screen.findViewById(R.id.traffic_common_pac_unit_set02)).setSelection(1);
        ((EditText) screen.findViewById(R.id.traffic_common_pac_input02)).setText("15");
        ((Switch) screen.findViewById(R.id.traffic_common_pac_sw1)).setChecked(true);
        TestSupport.settle();
        save(screen, R.id.traffic_common_pac_titlebar);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        Com_package plan = savedPlan();
        assertEquals("20.00GB", plan.getPack_top());
        assertEquals("500.00MB", plan.getPack_warn());
        assertEquals("15", plan.getEndtime());
        assertTrue(plan.isStatus());
        assertTrue(plan.getTime().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        // Reopening splits each stored string back into the number field and the unit spinner.
        // Saving again without changes keeps "500.00MB", so a round trip does not alter the
        // values.
        Common_package again = Robolectric.setupActivity(Common_package.class);
        TestSupport.settle();
        assertEquals("20.00", ((EditText) again.findViewById(R.id.traffic_common_pac_input01)).getText().toString());
        assertEquals(0, ((Spinner) again.findViewById(R.id.traffic_common_pac_unit_set01)).getSelectedItemPosition());
        assertEquals("500.00", ((EditText) again.findViewById(R.id.traffic_common_pac_input03)).getText().toString());
        assertEquals("MB", ((Spinner) again.findViewById(R.id.traffic_common_pac_unit_set02)).getSelectedItem());
        assertEquals("15", ((EditText) again.findViewById(R.id.traffic_common_pac_input02)).getText().toString());
        assertTrue(((Switch) again.findViewById(R.id.traffic_common_pac_sw1)).isChecked());
        save(again, R.id.traffic_common_pac_titlebar);
        assertEquals("500.00MB", savedPlan().getPack_warn());
    }

    @Test
    public void emptyFieldsSaveAsZeroInTheirUnitAndDayOne() {
        // Only the limit's unit is changed, to MB. Empty fields are stored as "0.0" with their
        // unit, one decimal rather than the two a typed amount gets; the warning keeps GB, the day
        // defaults to "1" and the switch stays off.
        Common_package screen = Robolectric.setupActivity(Common_package.class);
        ((Spinner) screen.findViewById(R.id.traffic_common_pac_unit_set01)).setSelection(1);
        TestSupport.settle();
        save(screen, R.id.traffic_common_pac_titlebar);
        Com_package plan = savedPlan();
        assertEquals("0.0MB", plan.getPack_top());
        assertEquals("0.0GB", plan.getPack_warn());
        assertEquals("1", plan.getEndtime());
        assertFalse(plan.isStatus());
    }

    @Test
    public void moreThan1023MBIsRewrittenInGB() {
        Common_package screen = Robolectric.setupActivity(Common_package.class);
        TestSupport.settle();
        EditText top = screen.findViewById(R.id.traffic_common_pac_input01);
        Spinner topUnit = screen.findViewById(R.id.traffic_common_pac_unit_set01);
        top.setText("2500");
        topUnit.setSelection(1);
        TestSupport.settle();
        assertEquals("2.44", top.getText().toString());
        assertEquals("GB", topUnit.getSelectedItem());

        EditText warn = screen.findViewById(R.id.traffic_common_pac_input03);
        Spinner warnUnit = screen.findViewById(R.id.traffic_common_pac_unit_set02);
        // Here the unit is MB before typing, and the rewrite of 3072 MB to 3072 / 1024 = 3.00 GB
        // follows focus leaving the field.
        warnUnit.setSelection(1);
        TestSupport.settle();
        warn.requestFocus();
        warn.setText("3072");
        screen.findViewById(R.id.traffic_common_pac_input02).requestFocus();
        assertEquals("3.00", warn.getText().toString());
        assertEquals("GB", warnUnit.getSelectedItem());
    }

    /**
     * Clicking the row itself toggles its checkbox, which ticked then reads.
     */
    private static void tick(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestSupport.settle();
    }

    private static boolean ticked(RecyclerView list, int position) {
        ViewGroup row = (ViewGroup) list.findViewHolderForAdapterPosition(position).itemView;
        return ((CheckBox) row.findViewById(R.id.recyle_list_radio)).isChecked();
    }

    /**
     * App_List is built from the very intent Common_package started, so any extras the plan screen
     * sends reach it.
     */
    private App_List openAppList(Common_package plan) {
        plan.findViewById(R.id.traffic_common_pac_allapp).performClick();
        Intent intent = shadowOf(plan).getNextStartedActivity();
        assertEquals(App_List.class.getName(), intent.getComponent().getClassName());
        App_List screen = Robolectric.buildActivity(App_List.class, intent).setup().get();
        TestSupport.settle();
        return screen;
    }

    @Test
    public void twoTickedAppsAreSavedAndCountedOnThePlan() {
        // The controller is kept so the plan screen can be paused and resumed, which refreshes the
        // app count it shows.
        org.robolectric.android.controller.ActivityController<Common_package> controller = Robolectric.buildActivity(Common_package.class).setup();
        Common_package plan = controller.get();
        assertEquals("0个应用", ((TextView) plan.findViewById(R.id.traffic_common_pac_allapp)).getText().toString());
        App_List screen = openAppList(plan);
        RecyclerView list = screen.findViewById(R.id.traffic_applist_list);
        assertEquals("全部", TestSupport.rows(list)[0]);
        // Rows 1 and 2 are ticked; the saved set must equal the names those rows show, so a row's
        // text is the stored app name.
        tick(list, 1);
        tick(list, 2);
        save(screen, R.id.traffic_applist_titlebar);
        assertTrue(screen.isFinishing());
        String[] rows = TestSupport.rows(list);
        assertEquals(new HashSet<>(Arrays.asList(rows[1], rows[2])), app.getSetData("choose_applis"));

        controller.pause().resume();
        // After resuming, the count reflects the two saved names.
        assertEquals("2个应用", ((TextView) plan.findViewById(R.id.traffic_common_pac_allapp)).getText().toString());
        // the saved names come back ticked
        App_List again = openAppList(plan);
        RecyclerView listAgain = again.findViewById(R.id.traffic_applist_list);
        assertTrue(ticked(listAgain, 1) && ticked(listAgain, 2) && !ticked(listAgain, 3) && !ticked(listAgain, 0));
    }

    @Test
    public void allTicksEveryAppAndUntickingOneAppUnticksAll() {
        // Ticking row 0 ticks every row; unticking row 2 then also unticks row 0, while row 1
        // stays ticked.
        App_List screen = openAppList(Robolectric.setupActivity(Common_package.class));
        RecyclerView list = screen.findViewById(R.id.traffic_applist_list);
        String[] rows = TestSupport.rows(list);
        int count = rows.length;
        tick(list, 0);
        for (int i = 0; i < count; i++) {
            assertTrue(ticked(list, i));
        }
        tick(list, 2);
        assertFalse(ticked(list, 0));
        assertFalse(ticked(list, 2));
        assertTrue(ticked(list, 1));
        save(screen, R.id.traffic_applist_titlebar);
        // The saved set is every app name except the row 0 label and the name in row 2.
        HashSet<String> expected = new HashSet<>(Arrays.asList(rows).subList(1, count));
        expected.remove(rows[2]);
        assertEquals(expected, app.getSetData("choose_applis"));
    }

    @Test
    public void aTickAfterUntickingAllStaysOnWhenItsRowIsBoundAgain() {
        // Twenty-five extra apps make the list longer than the rows bound at once, so scrolling to
        // 15 and back rebinds row 1. Its tick must then come from the screen's stored state, not
        // from the recycled view.
        for (int i = 0; i < 25; i++) {
            TestSupport.installApp("应用" + i, "com.example.app" + i, 10200 + i);
        }
        App_List screen = openAppList(Robolectric.setupActivity(Common_package.class));
        RecyclerView list = screen.findViewById(R.id.traffic_applist_list);
        tick(list, 0);
        tick(list, 0);
        tick(list, 1);
        list.scrollToPosition(15);
        TestSupport.settle();
        list.scrollToPosition(0);
        TestSupport.settle();
        assertTrue(ticked(list, 1));
    }

    @Test
    public void untickingAllClearsEveryTickAndLeavingWithoutSavingKeepsTheSavedNames() {
        // One name is saved before the screen opens; ticking and unticking row 0 then clears every
        // row, including that saved one.
        app.setSetData("choose_applis", new HashSet<>(Arrays.asList("音乐")));
        App_List screen = openAppList(Robolectric.setupActivity(Common_package.class));
        RecyclerView list = screen.findViewById(R.id.traffic_applist_list);
        tick(list, 0);
        tick(list, 0);
        for (int i = 0; i < TestSupport.rows(list).length; i++) {
            assertFalse(ticked(list, i));
        }
        ((ViewGroup) screen.findViewById(R.id.traffic_applist_titlebar)).getChildAt(0).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(new HashSet<>(Arrays.asList("音乐")), app.getSetData("choose_applis"));
    }

    @Test
    public void untickingASavedAppChangesTheChoiceOnlyWhenSaved() throws Exception {
        app.setSetData("choose_applis", new HashSet<>(Arrays.asList("视频", "音乐", "地图")));
        App_List screen = openAppList(Robolectric.setupActivity(Common_package.class));
        RecyclerView list = screen.findViewById(R.id.traffic_applist_list);
        // The row is found by name rather than assumed from the install order.
        int music = Arrays.asList(TestSupport.rows(list)).indexOf("音乐");
        tick(list, music);
        ((ViewGroup) screen.findViewById(R.id.traffic_applist_titlebar)).getChildAt(0).performClick();
        assertEquals(new HashSet<>(Arrays.asList("视频", "音乐", "地图")), app.getSetData("choose_applis"));

        screen = openAppList(Robolectric.setupActivity(Common_package.class));
        list = screen.findViewById(R.id.traffic_applist_list);
        // The reopened list starts from all three saved names, so this tap unticks the music row
        // again, and this time the choice is saved.
        tick(list, music);
        save(screen, R.id.traffic_applist_titlebar);
        // what the app reads when it starts again: the file on disk
        String onDisk = new String(Files.readAllBytes(new File(app.getDataDir(), "shared_prefs/DataUtil_1.xml").toPath()), StandardCharsets.UTF_8);
        // String-set values appear as element text in the preferences file, so matching ">name<"
        // checks the whole name rather than part of another.
        assertTrue(onDisk.contains(">视频<") && onDisk.contains(">地图<"));
        assertFalse(onDisk.contains(">音乐<"));
    }
}
