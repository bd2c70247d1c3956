package com.priridex.professional.human.translation;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Bounded wait for an answer that comes through the main looper (Volley, loopj) or another thread.
 */
public final class Wait {

    public static void until(BooleanSupplier condition) {
        until(condition, false);
    }

    /**
     * With advanceClock, each round also moves the main looper's clock on, for answers posted
     * with a delay.
     */
    public static void until(BooleanSupplier condition, boolean advanceClock) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            if (advanceClock)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                fail("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
