/*
 * Stand-in for com.pelletro.mylibrary's TimeUtils, which is not served.
 */
package com.pelletro.mylibrary.Utils01;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /** date as yyyy-MM-dd HH:mm:ss, the form HandleData parses. */
    public static String getCurrentTimeByDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }
}
