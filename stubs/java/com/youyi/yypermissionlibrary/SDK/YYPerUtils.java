/*
 * Stand-in for yypermissionlibrary's YYPerUtils, which is not served.
 */
package com.youyi.yypermissionlibrary.SDK;

import android.content.Context;
import android.os.Build;

public class YYPerUtils {
    private static Context context;

    public static void initContext(Context c) {
        context = c.getApplicationContext();
    }

    /** Whether the device's maker is Xiaomi. */
    public static boolean isXiaoMi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
