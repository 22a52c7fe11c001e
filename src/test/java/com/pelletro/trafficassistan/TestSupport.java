package com.pelletro.trafficassistan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Lets the app's background tasks and the main looper run until nothing is left to do. */
public class TestSupport {
    public static void settle() {
        for (int i = 0; i < 4; i++) {
            CountDownLatch done = new CountDownLatch(1);
            BackgroundExecutor.execute(done::countDown);
            try {
                done.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the main looper until condition holds, for work on threads of their own (downloads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
