package com.pelletro.trafficassistan.Traffic.utils;

import java.util.Locale;

public class TrafficFormat {
    private static final double KB = 1024.0;
    private static final double MB = KB * KB;
    private static final double GB = MB * KB;

    /**
     * Bytes as text that HandleData parses back: whole bytes below 1 KB ("512B"), else two decimals
     * with '.' and the largest unit that keeps the number at 1 or more ("1.50KB", "3.25MB",
     * "2.00GB").
     */
    public static String formatByte(long data) {
        if (data < KB) {
            return data + "B";
        } else if (data < MB) {
            return String.format(Locale.US, "%.2fKB", data / KB);
        } else if (data < GB) {
            return String.format(Locale.US, "%.2fMB", data / MB);
        }
        return String.format(Locale.US, "%.2fGB", data / GB);
    }
}
