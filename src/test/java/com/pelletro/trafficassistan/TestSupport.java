package com.pelletro.trafficassistan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Lets the app's background tasks and the main looper run until nothing is left to do. */
public class TestSupport {
    public static void settle() {
        for (int i = 0; i < 3; i++) {
            // twice, so that a task queued by a running one has run too before the UI sees its work
            drainBackground();
            drainBackground();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void drainBackground() {
        CountDownLatch done = new CountDownLatch(1);
        BackgroundExecutor.execute(done::countDown);
        try {
            done.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Each row the adapter of list binds, as a fresh view bound to that row. */
    @SuppressWarnings("unchecked")
    public static android.view.View[] boundRows(androidx.recyclerview.widget.RecyclerView list) {
        androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> adapter =
                (androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>) list.getAdapter();
        android.view.View[] rows = new android.view.View[adapter.getItemCount()];
        for (int i = 0; i < rows.length; i++) {
            androidx.recyclerview.widget.RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows[i] = holder.itemView;
        }
        return rows;
    }

    /** The texts of each row the adapter of list binds, its TextViews' texts joined by spaces. */
    public static String[] rows(androidx.recyclerview.widget.RecyclerView list) {
        android.view.View[] views = boundRows(list);
        String[] rows = new String[views.length];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = texts(views[i]).trim();
        }
        return rows;
    }

    private static String texts(android.view.View view) {
        if (view instanceof android.widget.TextView) {
            return ((android.widget.TextView) view).getText() + " ";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                all.append(texts(group.getChildAt(i)));
            }
        }
        return all.toString();
    }

    /** Installs an app that asks for INTERNET, as the phone's package manager lists it. */
    public static void installApp(String name, String packageName, int uid) {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = packageName;
        info.requestedPermissions = new String[]{"android.permission.INTERNET"};
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.uid = uid;
        info.applicationInfo.nonLocalizedLabel = name;
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Taps view and lets the main looper deliver what the tap posted (dialog buttons post theirs). */
    public static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until condition holds, for work on threads of their own (downloads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
