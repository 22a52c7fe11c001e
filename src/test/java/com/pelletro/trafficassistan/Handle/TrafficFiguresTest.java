/*
 * Unit tests for the text round trip of traffic figures. TrafficFormat.formatByte writes sizes,
 * HandleData.unification reads them back as megabytes, computer_super adds or subtracts two such
 * texts, isAtLeast compares them and SToEntity parses plan JSON. The last test recomputes the
 * start of a plan period with java.time for several end days. It checks both of DateUtil's forms
 * of that start, and today's local midnight.
 */
package com.pelletro.trafficassistan.Handle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelletro.trafficassistan.Enity.Com_package;
import com.pelletro.trafficassistan.Traffic.DateUtil;
import com.pelletro.trafficassistan.Traffic.utils.TrafficFormat;

import org.junit.Test;

import java.time.LocalDate;
import java.time.ZoneId;

/** The rules the traffic tab's figures rest on, fed with TrafficFormat's own text. */
public class TrafficFiguresTest {
    /**
     * A long constant, so every product with MB is computed in long arithmetic, as formatByte
     * takes a long.
     */
    private static final long MB = 1024L * 1024;

    @Test
    public void formatByteGivesTextThatUnificationReadsBackInMB() {
        assertEquals("512B", TrafficFormat.formatByte(512));
        assertEquals("1.50KB", TrafficFormat.formatByte(1536));
        assertEquals("612.00MB", TrafficFormat.formatByte(612 * MB));
        assertEquals("1.50GB", TrafficFormat.formatByte(1536 * MB));
        assertEquals(1536.0, HandleData.unification(TrafficFormat.formatByte(1536 * MB)), 1e-9);
        assertEquals(612.0, HandleData.unification(TrafficFormat.formatByte(612 * MB)), 1e-9);
        // 1536 bytes prints as "1.50KB", which unification turns into 1.5 / 1024 MB.
        assertEquals(1.5 / 1024, HandleData.unification(TrafficFormat.formatByte(1536)), 1e-9);
        // Whole bytes are divided by 1024 twice, so 2048 B reads as 2048 / 1048576 MB.
        assertEquals(2048.0 / MB, HandleData.unification("2048B"), 1e-12);
    }

    @Test
    public void computerSuperAddsAndSubtractsInMBAndPicksTheUnit() {
        assertEquals("1.50GB", HandleData.computer_super(TrafficFormat.formatByte(1024 * MB), TrafficFormat.formatByte(512 * MB), true));
        assertEquals("1024.00MB", HandleData.computer_super("1.50GB", "512.00MB", false));
        // 300 - 100 leaves 200 MB, which comes out in KB as 200 * 1024 = 204800. A 1024 MB result,
        // two lines up, stays in MB.
        assertEquals("204800.00KB", HandleData.computer_super("300.00MB", "100.00MB", false));
        // An exact zero difference gives "0.00KB", while a negative one (1 MB - 2 MB) gives
        // "0.00B".
        assertEquals("0.00KB", HandleData.computer_super("1.00GB", "1024.00MB", false));
        assertEquals("0.00B", HandleData.computer_super("1.00MB", "2.00MB", false));
    }

    @Test
    public void sToEntityGivesAnObjectOfTheClassAsked() {
        Com_package plan = HandleData.SToEntity("{\"pack_top\":\"1.50GB\",\"endtime\":\"15\"}", Com_package.class);
        assertEquals("1.50GB", plan.getPack_top());
        assertEquals("15", plan.getEndtime());
    }

    @Test
    public void istrueComparesAcrossUnitsAndCountsEqualAsReached() {
        // Equal sizes count as reached: 1024 MB formatted as "1.00GB" against "1024.00MB" is true.
        assertTrue(HandleData.isAtLeast(TrafficFormat.formatByte(1024 * MB), "1024.00MB"));
        assertTrue(HandleData.isAtLeast("2048.00KB", "2.00MB"));
        assertFalse(HandleData.isAtLeast(TrafficFormat.formatByte(1023 * MB), "1.00GB"));
    }

    @Test
    public void thePlanPeriodStartsOnItsDayThisMonthOrLastMonthWhenThatDayIsStillToCome() {
        LocalDate today = LocalDate.now();
        for (int endDay : new int[]{1, 15, 28, 29, 30, 31}) {
            // a month shorter than endDay starts the period on its last day
            int day = Math.min(endDay, today.lengthOfMonth());
            LocalDate lastMonth = today.minusMonths(1);
            // If the capped end day is still ahead this month, the period began last month, capped
            // at last month's length. For example, on the 10th an end day of 15 starts the period
            // on the 15th of last month.
            LocalDate start = day <= today.getDayOfMonth()
                    ? today.withDayOfMonth(day) : lastMonth.withDayOfMonth(Math.min(endDay, lastMonth.lengthOfMonth()));
            long expected = start.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            assertEquals("end day " + endDay, expected, DateUtil.getTimesMonthmorning(endDay));
            assertEquals("end day " + endDay, expected, DateUtil.firstDayOfMonthData(endDay).getTime());
        }
        // getTimesmorning is today's local midnight in epoch milliseconds.
        assertEquals(LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(), DateUtil.getTimesmorning());
    }
}
