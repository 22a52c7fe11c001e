/*
 * Starts the activity tClass from any Context, adding FLAG_ACTIVITY_NEW_TASK when the context is
 * not an Activity.
 */
package com.pelletro.trafficassistan.Tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 跳转普通页面
 */
public class Function01 {
    public static <T> void Jump_Common(Context context, Class<T> tClass) {
        Intent intent = new Intent(context, tClass);
        if (!(context instanceof Activity)) {
            //非Activity的Context需要新任务栈标志
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        //非activity直接调用startactivity，就会闪退
        context.startActivity(intent);
    }
}
