/*
 * Robolectric tests for the traffic and time conversion screens, where each list row holds one
 * unit and typing into any row rewrites the others from it. The helpers reach each row's
 * conversion_e1 field through the RecyclerView. They type either by setting the whole text or key
 * by key, and advance the main looper so posted updates run. The last test calls
 * Conversion_Adapter's two converters directly.
 */
package com.pelletro.trafficassistan.Page.Function;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.trafficassistan.R;
import com.pelletro.trafficassistan.Tools.Conversion_Adapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;

/**
 * The tall screen qualifier keeps every row laid out, since findViewHolderForAdapterPosition
 * returns null for rows that are not bound.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class ConversionTest {
    private static void idle() {
        // Advances the main looper clock by 300 ms, running everything posted or delayed up to
        // then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static EditText field(RecyclerView list, int row) {
        // Works only for rows currently bound to a view; an unbound position returns null and this
        // line throws.
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.conversion_e1);
    }

    private static String[] values(RecyclerView list) {
        String[] values = new String[list.getAdapter().getItemCount()];
        for (int i = 0; i < values.length; i++) {
            values[i] = field(list, i).getText().toString();
        }
        return values;
    }

    private static void type(RecyclerView list, int row, String text) {
        EditText field = field(list, row);
        field.requestFocus();
        field.setText(text);
        idle();
    }

    /** Types as a keyboard does: one character at a time into the focused, emptied field. */
    private static void keys(RecyclerView list, int row, String text) {
        EditText field = field(list, row);
        field.requestFocus();
        // Clearing first and then appending single chars fires the watcher once per key.
        // Intermediate texts such as "1." therefore reach the adapter as they would from a
        // keyboard.
        field.getText().clear();
        for (char key : text.toCharArray()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            field.getText().append(key);
        }
        idle();
    }

    @Test
    public void trafficRowsConvertFromTheRowTypedIn() {
        Activity screen = Robolectric.setupActivity(Traffic_Conversion.class);
        idle();
        RecyclerView list = screen.findViewById(R.id.traffic_conversion_custom);
        // The defaults are 1 GB written in GB, MB, KB and B, so row 0 is gigabytes and row 3 is
        // bytes.
        assertArrayEquals(new String[]{"1", "1024", "1048576", "1073741824"}, values(list));
        type(list, 1, "2");
        // 2 in the MB row gives 2 / 1024 = 0.001953125 GB, 2 * 1024 = 2048 KB and 2 * 1048576 =
        // 2097152 B.
        assertArrayEquals(new String[]{"0.001953125", "2", "2048", "2097152"}, values(list));
        type(list, 2, "4096");
        assertArrayEquals(new String[]{"0.00390625", "4", "4096", "4194304"}, values(list));
        type(list, 0, "3");
        assertArrayEquals(new String[]{"3", "3072", "3145728", "3221225472"}, values(list));
        keys(list, 2, "1.5");
        // Results are printed as plain decimals without an exponent: 1.5 KB is 1.5 / 1048576 =
        // 0.000001430511474609375 GB.
        assertArrayEquals(new String[]{"0.000001430511474609375", "0.00146484375", "1.5", "1536"}, values(list));
        keys(list, 1, "0.75");
        assertArrayEquals(new String[]{"0.000732421875", "0.75", "768", "786432"}, values(list));
        // each rebind hands its row one watcher, in place of the last one
        for (int i = 0; i < 4; i++) {
            assertEquals(1, shadowOf(field(list, i)).getWatchers().size());
        }
    }

    @Test
    public void timeRowsConvertFromTheRowTypedIn() {
        Activity screen = Robolectric.setupActivity(BB_Conversion.class);
        idle();
        RecyclerView list = screen.findViewById(R.id.bb_conversion_custom);
        String[] values = values(list);
        // Row 2 (weeks) is left out because 365 days is not a whole number of weeks. The other
        // rows hold year, month, day, hour, minute, second and millisecond.
        assertEquals(Arrays.asList("1", "12", "365", "8760", "525600", "31536000", "31536000000"),
                Arrays.asList(values[0], values[1], values[3], values[4], values[5], values[6], values[7]));
        type(list, 3, "7");
        assertEquals("1", values(list)[2]);
        assertEquals("168", values(list)[4]);
        type(list, 4, "48");
        assertEquals("2", values(list)[3]);
        assertEquals("2880", values(list)[5]);
        // 48 hours is 2 days, 2880 minutes and 2 * 86400000 = 172800000 ms.
        assertEquals("172800000", values(list)[7]);
        keys(list, 4, "1.5");
        // 1.5 h gives 1.5 * 60 = 90 minutes and 90 * 60 = 5400 seconds.
        assertEquals(Arrays.asList("1.5", "90", "5400"), Arrays.asList(values(list)).subList(4, 7));
        keys(list, 3, "2.5");
        assertEquals(Arrays.asList("2.5", "60", "3600"), Arrays.asList(values(list)).subList(3, 6));
    }

    @Test
    public void eachUnitConvertsBothWays() {
        // An empty row list is enough here, since each converter takes the source unit, the value
        // and the target unit. Whole results come back without a ".0".
        Conversion_Adapter adapter = new Conversion_Adapter(RuntimeEnvironment.getApplication(), Arrays.asList());
        assertEquals("1", adapter.ChangetoTraffic("MB", 1024.0, "GB"));
        assertEquals("1", adapter.ChangetoTraffic("B", 1024.0, "KB"));
        assertEquals("1024", adapter.ChangetoTraffic("KB", 1.0, "B"));
        assertEquals("0.5", adapter.ChangetoTraffic("GB", 0.5, "GB"));
        assertEquals("1", adapter.ChangetoUnittime("月", 12.0, "年"));
        assertEquals("1", adapter.ChangetoUnittime("周", 1.0, "周"));
        assertEquals("14", adapter.ChangetoUnittime("周", 2.0, "天"));
        assertEquals("1.5", adapter.ChangetoUnittime("分", 90.0, "时"));
        assertEquals("1", adapter.ChangetoUnittime("毫秒", 60000.0, "分"));
        assertEquals("2500", adapter.ChangetoUnittime("秒", 2.5, "毫秒"));
        // A month converts to days as 365 / 12 = 30.416666666666668.
        assertEquals("30.416666666666668", adapter.ChangetoUnittime("月", 1.0, "天"));
    }
}
