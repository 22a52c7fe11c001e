/*
 * Stand-in for the Bugly crash-report service, whose servers no run here may reach: it records
 * that it was set up and sends nothing.
 */
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    public static String appId;

    public static void init(Context context, String appId, boolean isDebug) {
        Bugly.appId = appId;
    }
}
