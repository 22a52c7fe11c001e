/*
 * Static helpers with no shared state: a Gson JSON-to-object call, random integer lists,
 * arithmetic on traffic sizes written as strings such as "1.5GB", date-time shifting in the
 * yyyy-MM-dd HH:mm:ss pattern, a stored counter and a dp-to-px conversion. The size helpers bring
 * both operands to MB first, GB times 1024 and KB divided by 1024, then parse the bare number with
 * builddouble.
 */
package com.pelletro.trafficassistan.Handle;

import android.util.Log;

import com.pelletro.trafficassistan.TrafficAssistanApplication;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class HandleData {
    public static <T> T SToEntity(String json, Class<T> claxx) {
        return new Gson().fromJson(json, claxx);
    }

    /**
     * Bounds are inclusive and values may repeat; is_sort 1 sorts ascending, 2 descending,
     * anything else keeps draw order. A num of 0 or less gives an empty list, and max below min
     * makes nextInt throw.
     */
    public static List<Integer> Randoms(Integer min, Integer max, Integer num, Integer is_sort) {
        Random random = new Random();
        List<Integer> list = new ArrayList<>();
        while (list.size() < num) {
            int randomNumber = random.nextInt((max - min) + 1) + min;
            list.add(randomNumber);
        }
        if (is_sort == 1) {
            Collections.sort(list);
        } else if (is_sort == 2) {
            Collections.sort(list);
            Collections.reverse(list);
        }
        return list;
    }

    //不可重复List
    public static List<Integer> nRandoms(Integer min, Integer max, Integer num, Integer is_sort) {
        Random random = new Random();
        Set<Integer> hashSet = new HashSet<>();
        // Repeats are dropped by the set, so the loop only ends once num distinct values exist;
        // num must not exceed max - min + 1. Unsorted results come in HashSet order, not draw
        // order.
        while (hashSet.size() < num) {
            int randomNumber = random.nextInt((max - min) + 1) + min;
            hashSet.add(randomNumber);
        }
        List<Integer> arrayList = new ArrayList<>(hashSet);
        if (is_sort == 1) {
            Collections.sort(arrayList);
        } else if (is_sort == 2) {
            Collections.sort(arrayList);
            Collections.reverse(arrayList);
        }
        return arrayList;
    }

    //字符串转Double
    public static Double builddouble(String str) {
        Double dd = 0.0;
        try {
            // Two-letter suffixes are stripped before "B" so that "12KB" becomes "12" rather than
            // "12K"; anything unparsable leaves the 0.0 default.
            dd = Double.parseDouble(str.replace("KB", "").replace("GB", "").replace("MB", "").replace("B", ""));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return dd;
    }

    //加减运算描述
    public static String computer_super(String d1, String d2, boolean b) {
        // Strings holding neither GB nor KB, such as MB or bare B, keep their number unchanged.
        Double results = 0.0;
        String danwei = "GB";
        if (d1.contains("GB")) {
            d1 = "" + builddouble(d1) * 1024; //MB
        } else if (d1.contains("KB")) {
            d1 = "" + builddouble(d1) / 1024; //MB
        }
        if (d2.contains("GB")) {
            d2 = "" + builddouble(d2) * 1024; //MB
        } else if (d2.contains("KB")) {
            d2 = "" + builddouble(d2) / 1024; //MB
        }
        if (b) {
            results = builddouble(d1) + builddouble(d2);
        } else {
            results = builddouble(d1) - builddouble(d2);
        }

        // The MB result picks its unit: below 0 gives "0.00B", above 1024 is shown in GB, below
        // 1024 is multiplied into KB, and exactly 1024 stays MB. "1GB" plus "512MB" is 1536 MB,
        // shown as "1.50GB"; "100MB" minus "40MB" is 60 MB, shown as "61440.00KB".
        if (results < 0) {
            return "0.00B";
        } else if (results > 1024) {
            results = results / 1024; //GB
        } else if (results < 1024) {
            results = results * 1024; //KB
            danwei = "KB";
        } else {
            danwei = "MB";
        }
        return twoDecimals(results) + danwei;
    }

    public static String twoDecimals(Double s) {
        // Zero is special-cased because "#.00" prints no leading zero: 0.5 formats as ".50", 1.5
        // as "1.50".
        if (s == 0.0) {
            return "0.00";
        } else {
            return new DecimalFormat("#.00").format(s);
        }
    }

    public static void count(String first) {
        // Reads the int stored under this key through the application, then writes it back one
        // higher.
        int count1 = TrafficAssistanApplication.getInstance().getIntData(first);
        TrafficAssistanApplication.getInstance().setIntgData(first, count1 + 1);
    }

    //流量比较
    public static boolean isAtLeast(String dd, String dd2) {
        if (dd.contains("GB")) {
            dd = "" + builddouble(dd) * 1024; //MB
        } else if (dd.contains("KB")) {
            dd = "" + builddouble(dd) / 1024; //MB
        }
        if (dd2.contains("GB")) {
            dd2 = "" + builddouble(dd2) * 1024; //MB
        } else if (dd2.contains("KB")) {
            dd2 = "" + builddouble(dd2) / 1024; //MB
        }
        return builddouble(dd) >= builddouble(dd2);
    }

    public static long differenceInMB(String dd, String dd2) {
        if (dd.contains("GB")) {
            dd = "" + builddouble(dd) * 1024; //MB
        } else if (dd.contains("KB")) {
            dd = "" + builddouble(dd) / 1024; //MB
        }
        if (dd2.contains("GB")) {
            dd2 = "" + builddouble(dd2) * 1024; //MB
        } else if (dd2.contains("KB")) {
            dd2 = "" + builddouble(dd2) / 1024; //MB
        }
        // The cast truncates toward zero: "1GB" against "300.5MB" gives 723.5, returned as 723.
        return (long) (builddouble(dd) - builddouble(dd2));
    }


    //流量统一单位
    public static Double unification(String numms) {
        // Unlike builddouble, this parses directly, so text that is not a number throws
        // NumberFormatException. GB, KB and MB are checked before the fall-through because each
        // also contains "B"; a bare byte count is divided by 1024 twice, and "2048KB" gives 2.0.
        if (numms.contains("GB")) {
            return Double.parseDouble(numms.replace("GB", "")) * 1024; //MB
        } else if (numms.contains("KB")) {
            return Double.parseDouble(numms.replace("KB", "")) / 1024;//MB
        } else if (numms.contains("MB")) {
            return Double.parseDouble(numms.replace("MB", ""));//MB
        } else { //B
            return Double.parseDouble(numms.replace("B", "")) / 1024 / 1024; //MB
        }
    }

    //获取特定时间
    public static String getorTime(long days) {
        LocalDate localDate = LocalDate.now();
        return localDate.minusDays(days).format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
    }

    public static String getordTime(String date, long days) {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        LocalDateTime currentTime = LocalDateTime.parse(date, formatter);
        return currentTime.minusDays(days).format(formatter);
    }

    public static String getorhTime(String dat, long hours) {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        LocalDateTime currentTime = LocalDateTime.parse(dat, formatter);
        return currentTime.minusHours(hours).format(formatter);
    }

    public static String getorTime(String date, String days) {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        LocalDateTime currentTime = LocalDateTime.parse(date, formatter);
        if (days.contains("小时")) {
            // Multiplying by -1 turns minus into plus, so "3小时" adds three hours and "2天" adds two
            // days; a date not in the pattern makes LocalDateTime.parse throw.
            return currentTime.minusHours(Long.parseLong(days.replace("小时", "")) * -1).format(formatter);
        } else {
            return currentTime.minusDays(Long.parseLong(days.replace("天", "")) * -1).format(formatter);
        }
    }

    /**
     * True only while the start time plus the period is strictly after now, that is, while the
     * period has not yet run out.
     */
    public static boolean isTime(String time, String time2) {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        LocalDateTime currentTime = LocalDateTime.parse(getorTime(time, time2), formatter);
        Log.d("测试","测试在qq此"+currentTime);
        Log.d("测试","测试在qq此"+LocalDateTime.now());
        if (currentTime.isAfter(LocalDateTime.now())) {

            return true;
        } else {
            return false;
        }
    }

    public static int dp(int value) {
        // Truncates instead of rounding: 10 at density 2.75 gives 27.
        return (int) (value * TrafficAssistanApplication.getContext().getResources().getDisplayMetrics().density);
    }
}
