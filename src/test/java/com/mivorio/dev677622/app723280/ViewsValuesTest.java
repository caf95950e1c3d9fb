/*
 * Checks the app's small views and helpers one at a time, building each directly from the
 * application context and, where attributes matter, a Robolectric attribute set. Native graphics
 * mode makes Canvas draws produce real pixels, so the drawn helpers render into a 4 by 4 bitmap
 * and sample its centre pixel. The texture-size test writes static fields on BitmapSampler.
 */
package com.mivorio.dev677622.app723280;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewsValuesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static int drawn(Drawable drawable) {
        Bitmap shot = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // Bounds are set first because a drawable with empty bounds draws nothing; pixel (2,2)
        // then lies inside the filled area.
        drawable.setBounds(0, 0, 4, 4);
        drawable.draw(new Canvas(shot));
        return shot.getPixel(2, 2);
    }

    private static int drawn(View view) {
        // layout gives the unattached view its 4 by 4 frame directly, with no measure pass, so
        // draw fills the whole bitmap.
        view.layout(0, 0, 4, 4);
        Bitmap shot = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot.getPixel(2, 2);
    }

    @Test
    public void tintableImageViewTintsFromAColourOrAColourResource() {
        // The tint comes once as a colour literal and once as a resource reference, covering both
        // ways TintableImageView can read it; on a white drawable the centre pixel must equal the
        // tint.
        TintableImageView inline = new TintableImageView(app, Robolectric.buildAttributeSet().addAttribute(R.attr.tint, "#FF00FF00").build());
        inline.setImageDrawable(new ColorDrawable(Color.WHITE));
        assertEquals(Color.GREEN, drawn(inline));

        TintableImageView resource = new TintableImageView(app, Robolectric.buildAttributeSet().addAttribute(R.attr.tint, "@color/primary").build());
        resource.setImageDrawable(new ColorDrawable(Color.WHITE));
        assertEquals(app.getResources().getColor(R.color.primary), drawn(resource));
    }

    @Test
    public void slidingPanelSlidesInForItsDurationAndHidesAtOnceWithoutAnimation() {
        RelativeLayout parent = new RelativeLayout(app);
        SlidingPanel panel = new SlidingPanel(app, Robolectric.buildAttributeSet().addAttribute(R.attr.duration, "120").build());
        parent.addView(panel);
        // Starting from GONE shows that the animated show also makes the panel visible.
        panel.setVisibility(View.GONE);

        panel.setShown(true, true);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(120, panel.getAnimation().getDuration());

        // With animate false the panel is GONE at once, with no animation end to wait for.
        panel.setShown(false, false);
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void maxTextureLayoutRecordsAHardwareCanvasLimitsOnce() {
        MaxTextureSizeLinearLayout layout = new MaxTextureSizeLinearLayout(app, null);
        // A software Canvas reports no hardware acceleration, so this subclass claims it; the size
        // limits come from the base Canvas.
        Canvas hardware = new Canvas() {
            @Override
            public boolean isHardwareAccelerated() {
                return true;
            }
        };
        layout.onDraw(hardware);
        assertEquals(hardware.getMaximumBitmapWidth(), BitmapSampler.maxWidth);
        assertEquals(hardware.getMaximumBitmapHeight(), BitmapSampler.maxHeight);
        // The layout then turns its drawing off, so onDraw is not called again and the limits are
        // recorded only once.
        assertTrue(layout.willNotDraw());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void spacingDecorationPadsTheGridAndEachCellByTwoDp() {
        RecyclerView grid = new RecyclerView(app);
        Rect offsets = new Rect();
        new SpacingItemDecoration(app).getItemOffsets(offsets, new View(app), grid, new RecyclerView.State());
        // xhdpi has density 2, so 2 dp becomes 4 px on each side of a cell.
        assertEquals(new Rect(4, 4, 4, 4), offsets);
        // getItemOffsets also pads the grid itself and stops clipping to padding: between two
        // cells the offsets add to 4 + 4 = 8 px, and at an edge the padding of 4 plus the offset
        // of 4 also gives 8.
        assertEquals(4, grid.getPaddingLeft());
        assertFalse(grid.getClipToPadding());
    }

    @Test
    public void menuIconTinterTintsTheIcon() {
        RoboMenuItem item = new RoboMenuItem(app);
        item.setIcon(new ColorDrawable(Color.WHITE));
        MenuIconTinter.tintMenuIcon(item, Color.RED);
        assertEquals(Color.RED, drawn(item.getIcon()));
    }

    @Test
    public void animationsStartOnLiveViewsAndHideThemAtTheEnd() {
        View view = new View(app);
        Animation fade = new AlphaAnimation(1, 0);
        // run is called directly, as a posted Runnable would be; it starts the animation on a
        // visible view and skips a GONE one.
        new AnimationStarter(view, fade).run();
        assertSame(fade, view.getAnimation());

        View gone = new View(app);
        gone.setVisibility(View.GONE);
        new AnimationStarter(gone, fade).run();
        assertNull(gone.getAnimation());

        new ViewHideListener(view).onAnimationEnd(fade);
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void colourUtilsMatchTheCiede2000ReferenceAndJudgeDarkness() {
        // Sharma, Wu and Dalal's CIEDE2000 test data, pair 1.
        assertEquals(2.0425, ColorUtils.deltaE2000(new double[] {50, 2.6772, -79.7751}, new double[] {50, 0, -82.7485}), 1e-4);
        // Identical Lab colours must give exactly 0, with no tolerance.
        assertEquals(0, ColorUtils.deltaE2000(new double[] {50, 10, 10}, new double[] {50, 10, 10}), 0);
        assertTrue(ColorUtils.isDarkColor(Color.BLUE));
        assertFalse(ColorUtils.isDarkColor(Color.GREEN));
        // The expected 102 matches 128 × 0.8 = 102.4 with the fraction dropped.
        assertEquals(Color.rgb(102, 102, 102), ColorUtils.darken(Color.rgb(128, 128, 128)));
    }

    @Test
    public void fadeDrawableIsCachedAndFadesToTheBaseAlphaAtTheBottom() {
        Drawable fade = FadeDrawables.getFadeDrawable();
        assertSame(fade, FadeDrawables.getFadeDrawable());
        // A 1 by 100 strip lets the first and last rows be sampled: transparent at the top, alpha
        // above 0xD0 at the bottom.
        Bitmap shot = Bitmap.createBitmap(1, 100, Bitmap.Config.ARGB_8888);
        fade.setBounds(0, 0, 1, 100);
        fade.draw(new Canvas(shot));
        assertEquals(0, Color.alpha(shot.getPixel(0, 0)));
        assertTrue(Color.alpha(shot.getPixel(0, 99)) > 0xD0);
    }

    @Test
    public void bitsTestTheEightBit() {
        // 12 is binary 1100, which has the bit of value 8 set; 7 is 0111, which does not.
        assertTrue(Bits.hasFlagBit8(12));
        assertFalse(Bits.hasFlagBit8(7));
    }

    @Test
    public void bitmapSamplerHalvesA3000By2000PhotoTwiceToFit1024() throws Exception {
        // One halving leaves 1500 by 1000, still wider than 1024, so a second halving gives 750 by
        // 500.
        Bitmap big = Bitmap.createBitmap(3000, 2000, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        big.compress(Bitmap.CompressFormat.JPEG, 50, out);
        Bitmap sampled = BitmapSampler.decodeSampled(new ByteArrayInputStream(out.toByteArray()));
        assertEquals(750, sampled.getWidth());
        assertEquals(500, sampled.getHeight());

        // A file stream can't rewind by itself.
        File file = File.createTempFile("photo", ".jpg");
        Files.write(file.toPath(), out.toByteArray());
        // FileInputStream reports no mark support, so this decode must work without mark and
        // reset.
        try (FileInputStream in = new FileInputStream(file)) {
            assertEquals(750, BitmapSampler.decodeSampled(in).getWidth());
        }
    }

    @Test
    public void activityIndexFollowsTheClassArray() {
        // The activities are only created; each index is its class's position in ActivityHelper's
        // array, and a plain Application context gives -1.
        assertEquals(0, ActivityHelper.getActivityIndex(Robolectric.buildActivity(Gallery119723.class).create().get()));
        assertEquals(1, ActivityHelper.getActivityIndex(Robolectric.buildActivity(Gallery119723_Content.class).create().get()));
        assertEquals(-1, ActivityHelper.getActivityIndex(app));
    }
}
