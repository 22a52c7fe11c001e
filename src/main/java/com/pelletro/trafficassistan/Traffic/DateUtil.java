package com.pelletro.trafficassistan.Traffic;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * All of these helpers use the device's default time zone and calendar.
 */
public class DateUtil {
    /**
     * long型日期转换为yyyy-MM-dd字符串，方便日志打印
     *
     * @param date
     * @return
     */
    public static String getDay(long date) {
        // Formatting uses the default zone, so one instant can print as different days on devices
        // set to different zones.
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * 获取当前日期
     **/
    public static Date now() {
        return new Date();
    }

    /***
     * 获取今天凌晨0点
     * @return
     */
    public static long getTimesmorning() {
        // Local midnight today, in milliseconds.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * 获取上月凌晨0点 参数第一天
     *
     * @return
     */
    public static long getTimesMonthmorning(int first) {
        // Start of the current period that begins on day "first" of a month. With first = 15, if
        // today is the 10th this gives the 15th of last month at 00:00; if today is the 20th it
        // gives the 15th of this month. A month shorter than first starts it on its last day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, Math.min(first, calendar.getActualMaximum(Calendar.DATE)));
        calendar.set(Calendar.HOUR_OF_DAY, 0); // 控制时
        calendar.set(Calendar.MINUTE, 0);  // 控制分
        calendar.set(Calendar.SECOND, 0);  // 控制秒
        calendar.set(Calendar.MILLISECOND, 0);
        Date time = calendar.getTime();
        // January wraps to December of the previous year, which has every day. Other months go
        // back on the calendar, to first or to the last day of a shorter month.
        if (calendar.getTime().getTime() > now().getTime()) {//本月小于设定号
            if (time.getMonth() == 0) {
                time.setYear(calendar.getTime().getYear() - 1);
                time.setMonth(11);
            } else {
                calendar.add(Calendar.MONTH, -1);
                calendar.set(Calendar.DATE, Math.min(first, calendar.getActualMaximum(Calendar.DATE)));
                time = calendar.getTime();
            }
            return time.getTime();
        } else {//月范围都是上月到本月
            return time.getTime();
        }

    }

    /**
     * 获取上月  参数第一天
     *
     * @return
     */
    public static Date firstDayOfMonthData(int first) {
        // Same rule as getTimesMonthmorning, but returns the Date rather than milliseconds.
        return new Date(getTimesMonthmorning(first));
    }

    /**
     * 日期加减
     *
     * @param date
     * @param computeDay
     * @param isAdd
     * @return
     */
    public static long addDays(Date date, int computeDay, boolean isAdd) {
        // Gives local midnight of date's day plus computeDay days, because subtracting a negated
        // count adds. When isAdd is false the time comes back unchanged and is not truncated to
        // midnight.
        if (isAdd) {
            LocalDate now = date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
            LocalDateTime localDateTime = now.minus(-1 * computeDay, ChronoUnit.DAYS).atStartOfDay();
            return Date.from(localDateTime.atZone(ZoneId.systemDefault()).toInstant()).getTime();
        } else {
            return date.getTime();
        }
    }

    /**
     * @param first
     * @return
     */
    public static List<Long> getListDayOfMonth(int first) {
        List<Long> dataList = new ArrayList<>();
        // Each firstDayOfMonthData call builds a new Date, so getDayDiff changing its first
        // argument never reaches the loop.
        long dayDiff = getDayDiff(firstDayOfMonthData(first), now());
        long firstDay;
        for (int i = 1; i <= dayDiff; i++) {
            firstDay = addDays(firstDayOfMonthData(first), i, true);
            dataList.add(firstDay);
        }
        // Newest day first.
        Collections.sort(dataList, new Comparator<Long>() {
            @Override
            public int compare(Long o1, Long o2) {
                return Long.compare(o2, o1);
            }
        });
        return dataList;
    }

    /***
     * 同年或跨年时间差计算
     *
     * @param d1 前 一般默认为上一个月同一天
     * @param d2 后 一般默认为现在 当前时间
     * @return
     */
    public static long getDayDiff(Date d1, Date d2) {
        // When d2 is earlier, d1 itself is moved back one month, so the caller's Date is changed.
        if (d2.getTime() < d1.getTime()) {// 前一个时间大于后一个时间
            if (d1.getMonth() == 0) {
                d1.setYear(d1.getYear() - 1);
                d1.setMonth(11);
            } else {
                d1.setMonth(d1.getMonth() - 1);
            }
            // Whole days are floored and then 1 is added: 48 hours apart gives 2 + 1 = 3. The day
            // is a fixed 86,400,000 ms, so days of 23 or 25 hours shift the floor.
            return ((d2.getTime() - d1.getTime()) / (1000 * 60 * 60 * 24)) + 1;
        } else {
            if (d2.getTime() == d1.getTime()) {
                return 1;
            } else {
                return ((d2.getTime() - d1.getTime()) / (1000 * 60 * 60 * 24)) + 1;
            }
        }
    }

}
