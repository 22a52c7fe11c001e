/*
 * Static holder for one draggable overlay view, a floating ball, added directly to the
 * WindowManager. init must run first to store the context, inflater and WindowManager and to place
 * the window at the top-left, 100 px down. show inflates the given layout, adds it once and hands
 * the view to the caller's callback, and remove takes it away. The size list acts as the shown
 * flag, with one entry while the ball is up and none otherwise. hasOp reports overlay permission,
 * and the touch listener drags the window by rewriting the shared layoutParams.
 */
package com.pelletro.trafficassistan.Tools;

import android.app.AppOpsManager;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class Floatmanager {
    private static WindowManager windowManager;
    private static Context context;
    private static LayoutInflater inflater; //定义LayoutInflater对象
    /**
     * One shared params object also stores the dragged position, so the ball reappears where it
     * was left. FLAG_NOT_TOUCH_MODAL lets touches outside the ball reach the windows behind it.
     * Below Android 8.0 the overlay type is not known, and TYPE_PHONE is the overlay window.
     */
    private static WindowManager.LayoutParams layoutParams =
            new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE
                    , WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);
    /**
     * Used only as a flag: show adds one entry and remove clears it, so it never holds more than
     * one.
     */
    private static List<String> size = new ArrayList<>();

    //悬浮球是否未显示
    public static boolean isHidden() {
        if (size.size() != 0)
            return false;
        return true;
    }

    //移除气泡
    public static void remove() {
        // removeView runs only when the ball was added, and clearing the list afterwards resets
        // the flag in both cases.
        if (isHidden() == false)
            windowManager.removeView(floatingBall);
        size.clear();
    }

    //初始化数据
    public static void init(Context c){
        // Must run before show and hasOp. show uses the inflater and WindowManager set here, and
        // hasOp returns false while the context is unset. Calling init again sends the next ball
        // back to the start position.
        context =c;
        inflater =LayoutInflater.from(c);
        //设置窗口初始位置
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        layoutParams.x = 0;
        layoutParams.y = 100;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }


    private static clicklistner clicklistner;
    private static LinearLayout floatingBall;

    //显示悬浮球,已显示时不重复添加
    public static void show(int viewId, clicklistner listner) {
        // A second call while the ball is shown does nothing, so its layout id and listener are
        // ignored.
        if (size.size() != 0)
            return;
        clicklistner = listner;
        //创建一个小球
        floatingBall = (LinearLayout) inflater.inflate(viewId, null);
        floatingBall.setOnTouchListener(new FloatingBallTouchListener());
        windowManager.addView(floatingBall, layoutParams);
        // The callback receives the view only after it has been added to the window.
        clicklistner.click(floatingBall);
        // The flag is set last, so if addView throws the list stays empty and a later show tries
        // again.
        size.add("0");
    }

    //悬浮球是否有权限
    public static boolean hasOp() {
        Context context = Floatmanager.context;
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        } else {
            final boolean isKitKat = Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
            if (isKitKat || Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                return hasOpBelowAndroid6(context);
            } else {
                return false;
            }
        }
    }

    private static boolean hasOpBelowAndroid6(Context context) {
        AppOpsManager manager = null;
        // AppOpsManager is fetched only from KitKat on, and without it the check reports the
        // permission as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        }
        if (manager == null) {
            return true;
        }
        try {
            //通过反射调用AppOpsManager.checkOp检查悬浮窗权限(24)
            Class<?> contextClass = Class.forName("android.content.Context");
            Field appOpsServiceField = contextClass.getDeclaredField("APP_OPS_SERVICE");
            appOpsServiceField.setAccessible(true);
            Object object = appOpsServiceField.get(contextClass);
            if (!(object instanceof String)) {
                return false;
            }
            String appOpsServiceName = (String) object;
            Method method = contextClass.getMethod("getSystemService", String.class);
            Object appOps = method.invoke(context, appOpsServiceName);
            Class<?> appOpsClass = Class.forName("android.app.AppOpsManager");
            Field modeAllowed = appOpsClass.getDeclaredField("MODE_ALLOWED");
            modeAllowed.setAccessible(true);
            int allowed = modeAllowed.getInt(appOpsClass);
            Method checkOp = appOpsClass.getMethod("checkOp", int.class, int.class, String.class);
            int mode = (int) checkOp.invoke(appOps, 24, Binder.getCallingUid(), context.getPackageName());
            return mode == allowed;
        } catch (Exception e) {
        }
        // Any exception from the reflective lookups or the checkOp call is swallowed and ends here
        // as false.
        return false;
    }

    //创建一个手指移动记录类
    private static class FloatingBallTouchListener implements View.OnTouchListener {
        /**
         * Window position and raw screen touch point recorded at ACTION_DOWN. Each move is
         * measured from these, not from the previous move.
         */
        private float initialTouchX;
        private float initialTouchY;
        private int initialX;
        private int initialY;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 记录下悬浮球的原始位置
                    initialX = layoutParams.x;
                    initialY = layoutParams.y;
                    initialTouchX = event.getRawX();
                    initialTouchY = event.getRawY();
                    // Returning true consumes the down event, so this listener receives the MOVE
                    // and UP events that follow, and the view's own click handling is not reached.
                    return true;

                case MotionEvent.ACTION_MOVE:
                    // 计算手指的移动距离
                    int dx = (int) (event.getRawX() - initialTouchX);
                    int dy = (int) (event.getRawY() - initialTouchY);

                    // 更新悬浮球的位置
                    layoutParams.x = initialX + dx;
                    layoutParams.y = initialY + dy;
                    windowManager.updateViewLayout(floatingBall, layoutParams);

                    return true;

                case MotionEvent.ACTION_UP:

                    return true;
            }

            // Other actions, such as ACTION_CANCEL, are not consumed.
            return false;
        }
    }

    //显示后回调，传入悬浮球视图
    public interface clicklistner {
        void click(View view);
    }

}
