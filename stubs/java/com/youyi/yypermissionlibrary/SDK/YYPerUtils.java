/*
 * Stand-in for yypermissionlibrary's YYPerUtils, which is not served.
 */
package com.youyi.yypermissionlibrary.SDK;

import android.content.Context;
import android.os.Build;

public class YYPerUtils {
    /** Nothing to keep: isXiaoMi reads the device's maker from Build. */
    public static void initContext(Context c) {
    }

    /** Whether the device's maker is Xiaomi. */
    public static boolean isXiaoMi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
