/*
 * Tests the index screen: its title, loading every thumbnail, a loader stress case, opening the
 * detail screen from a tap, and the grid's column count and cell size at two screen shapes.
 */
package com.mivorio.dev677622.app723280;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IndexScreenTest {
    @Test
    public void startShowsTheTitleAndEveryThumbnail() throws Exception {
        Gallery119723 index = Robolectric.buildActivity(Gallery119723.class).setup().get();
        RecyclerView grid = (RecyclerView) index.findViewById(R.id.recycler);
        // The expected count is the length of the index file array, so adding a photo needs no
        // change here.
        int photos = index.getResources().getStringArray(R.array.Gallery119723_photo_index_files).length;

        // Thumbnails load asynchronously, so the test idles until all of them are in.
        Screens.idleUntil(() -> Screens.loadedThumbnails(grid) == photos);

        assertEquals("Horror wallpaper", index.getSupportActionBar().getTitle());
        assertEquals(photos, Screens.loadedThumbnails(grid));
    }

    @Test
    public void aLoadQueuedWhileTheLoaderDrainsIsAlwaysAnswered() throws Exception {
        String thumbnail = "Gallery119723/gallery_723280_677622_119723/thumb_blood_moon.jpg";
        // There are 300 rounds, each with a fresh loader. Every round queues 300 loads of missing
        // paths, then one real thumbnail, so the real request often arrives while the queue is
        // still being drained.
        for (int round = 0; round < 300; round++) {
            ImageLoader loader = ImageLoader.create(RuntimeEnvironment.getApplication());
            AtomicInteger answered = new AtomicInteger();
            for (int i = 0; i < 300; i++) {
                // A null callback is allowed here; these loads only keep the queue busy.
                loader.load("missing/" + i, null);
            }
            loader.load(thumbnail, drawable -> answered.incrementAndGet());
            Screens.idleUntil(() -> answered.get() == 1);
            // Exactly one answer per round: the real load is neither lost nor answered twice.
            assertEquals("round " + round, 1, answered.get());
        }
    }

    @Test
    public void tappingAThumbnailOpensTheDetailScreenAtThatPhotoOnce() {
        Gallery119723 index = Robolectric.buildActivity(Gallery119723.class).setup().get();
        RecyclerView grid = (RecyclerView) index.findViewById(R.id.recycler);

        grid.findViewHolderForAdapterPosition(2).itemView.performClick();

        Intent started = shadowOf(index).getNextStartedActivity();
        assertEquals(Gallery119723_Content.class.getName(), started.getComponent().getClassName());
        // The position travels as the index_position extra; -1 would mean it was missing.
        assertEquals(2, started.getIntExtra("index_position", -1));
        // A second started activity would mean one tap opened the detail screen twice.
        assertNull(shadowOf(index).getNextStartedActivity());
    }

    @Test
    public void theGridFillsTheWidthWithSquareThumbnails() {
        // Wide: min(640, 360) / 3 = 120, 640 / 120 = 5.33 rounds up to 6 columns of 640 / 6 = 106.
        assertGrid("w640dp-h360dp", 6, 106);
        // Tall: 360 / 120 = 3 columns exactly, each 120 wide.
        assertGrid("w360dp-h640dp", 3, 120);
    }

    /**
     * Builds a fresh index under the given screen qualifiers and checks the span count and the
     * width of the first thumbnail.
     */
    private static void assertGrid(String qualifiers, int columns, int size) {
        // Qualifiers must be set before the activity is built, because the grid is measured from
        // them at creation.
        RuntimeEnvironment.setQualifiers(qualifiers);
        Gallery119723 index = Robolectric.buildActivity(Gallery119723.class).setup().get();
        RecyclerView grid = (RecyclerView) index.findViewById(R.id.recycler);
        assertEquals(columns, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(size, grid.getChildAt(0).findViewById(R.id.thumbnail).getLayoutParams().width);
    }
}
