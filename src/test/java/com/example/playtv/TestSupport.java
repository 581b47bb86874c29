package com.example.playtv;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the main looper, with real time for background threads, until a condition holds. */
final class TestSupport {
    private TestSupport() {
    }

    /**
     * Polls every 20 ms and runs main-looper tasks before each check. Fails the test once 10 s of
     * wall-clock time pass.
     */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        // Runs the looper first, so work already posted to the main thread counts on the first
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * As waitFor, and moves the main looper's clock on 200 ms each pass, for waits (such as
     * ExoPlayer's load retries) that run on Robolectric's fake clock.
     */
    static void waitWithClock(BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return condition.getAsBoolean();
        });
    }
}
