/*
 * Polls a condition until it holds or ten seconds pass, sleeping briefly and then running queued
 * main-looper work each round, and counts the grid cells whose thumbnail holds a drawable with no
 * tag.
 */
package com.mivorio.dev677622.app723280;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import java.util.function.BooleanSupplier;

/** Waits for the image loader's thread and its callbacks on the main looper. */
final class Screens {
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            // The sleep lets the loader thread make progress; idle then runs whatever it posted to
            // the main looper.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Thumbnails whose image has arrived: a drawable and the waiting tag cleared. */
    static int loadedThumbnails(RecyclerView grid) {
        int loaded = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageView thumbnail = (ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail);
            if (thumbnail.getDrawable() != null && thumbnail.getTag() == null) {
                loaded++;
            }
        }
        return loaded;
    }
}
