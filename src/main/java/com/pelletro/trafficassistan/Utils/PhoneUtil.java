/*
 * Reads the device model, Android release string and brand straight from android.os.Build each
 * time it is called.
 */
package com.pelletro.trafficassistan.Utils;

import android.os.Build;

public class PhoneUtil {
    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getBrand() {
        return Build.BRAND;
    }
}
