/*
 * Tests palette extraction and the Glide pieces around it. Real photos and generated JPEGs decode
 * into palettes on the eight custom targets. A palette survives the round trip through the encoder
 * and decoder, and bytes that are no cached palette are refused. PaletteTarget hands the palette
 * on at original size, the tinted target draws through its colour matrix, and the manifest
 * supplies one module that prefers ARGB_8888. Native graphics mode makes bitmaps, JPEG compression
 * and drawing real, so pixel colours can be asserted.
 */
package com.mivorio.dev677622.app723280;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;
import android.widget.ImageView;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.module.ManifestParser;
import com.bumptech.glide.request.target.SquaringDrawable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaletteGlideTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Palette decode(InputStream in) throws IOException {
        // The same PaletteDecoder reads both a cached palette stream and a plain image stream,
        // asked for a size of 100 by 100.
        return new PaletteDecoder(new SerializedPaletteDecoder(), new StreamBitmapDecoder(app)).decode(in, 100, 100).get();
    }

    private Palette photoPalette() throws IOException {
        return decode(app.getAssets().open("Gallery119723/gallery_723280_677622_119723/blood_moon.jpg"));
    }

    private static InputStream jpeg(int color) {
        // The 40 by 40 image is a single colour, and quality 100 keeps that colour close after
        // JPEG compression.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return new ByteArrayInputStream(out.toByteArray());
    }

    @Test
    public void aPhotoDecodesIntoAPaletteOnTheEightTargets() throws Exception {
        Palette palette = photoPalette();
        // All eight targets appear, in order from target1 to target8.
        assertEquals(List.of(PaletteTargets.target1, PaletteTargets.target2, PaletteTargets.target3, PaletteTargets.target4,
                PaletteTargets.target5, PaletteTargets.target6, PaletteTargets.target7, PaletteTargets.target8), palette.getTargets());
        // #B71C1C: lightness 0.41, saturation 0.73, the vibrant band from 0.25 to 0.5.
        int red = palette.getSwatchForTarget(PaletteTargets.target3).getRgb();
        // The bounds are loose, allowing for JPEG error, and only require a clearly red swatch.
        assertTrue(Color.red(red) > 160 && Color.green(red) < 60);

        // White is filtered out by default; the retry without filters keeps it.
        assertFalse(decode(jpeg(Color.WHITE)).getSwatches().isEmpty());
    }

    @Test
    public void aCachedPaletteReadsBackWithItsSwatchesAndTargets() throws Exception {
        Palette palette = photoPalette();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertTrue(new PaletteEncoder(new SerializedPaletteEncoder()).encode(new SimpleResource<>(palette), out));
        // The encoded form starts with a zero byte; the garbage case below starts with 1 and is
        // refused.
        assertEquals(0, out.toByteArray()[0]);

        Palette read = decode(new ByteArrayInputStream(out.toByteArray()));
        assertEquals(palette.getSwatches(), read.getSwatches());
        assertEquals(palette.getTargets(), read.getTargets());
        for (Target target : palette.getTargets()) {
            // Every target maps to an equal swatch after reading back, not only the list of
            // swatches.
            assertEquals(palette.getSwatchForTarget(target), read.getSwatchForTarget(target));
        }
    }

    @Test
    public void garbageIsNoCachedPalette() {
        try {
            // Three bytes that form no serialized palette must raise IOException rather than
            // return a result.
            new SerializedPaletteDecoder().decode(new ByteArrayInputStream(new byte[] {1, 2, 3}), 0, 0);
            fail("garbage must not decode");
        } catch (IOException expected) {
            // a clean failure
        }
    }

    @Test
    public void paletteTargetHandsOnThePaletteAtItsOriginalSize() throws Exception {
        Palette palette = photoPalette();
        List<Object> got = new ArrayList<>();
        PaletteTarget target = new PaletteTarget(got::add);
        // The palette reaches the callback as it is, unchanged.
        target.onResourceReady(palette, null);
        // The size callback answers SIZE_ORIGINAL both ways, so Glide loads the source without
        // scaling it first.
        target.getSize((width, height) -> got.add(width + "x" + height));
        assertSame(palette, got.get(0));
        assertEquals(com.bumptech.glide.request.target.Target.SIZE_ORIGINAL + "x" + com.bumptech.glide.request.target.Target.SIZE_ORIGINAL, got.get(1));

        // With a null callback the target must accept a palette without throwing.
        new PaletteTarget(null).onResourceReady(palette, null);
    }

    private static int centre(ImageView view) {
        // The view is drawn into an offscreen bitmap of its own size, and the centre pixel is
        // sampled.
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    @Test
    public void tintedTargetShowsTheSquaredDrawableThroughItsColourMatrix() {
        ImageView view = new ImageView(app);
        // Laying the view out at 100 by 100 gives it a size to draw into.
        view.layout(0, 0, 100, 100);
        Bitmap white = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        ColorMatrix noRed = new ColorMatrix();
        // Scaling red to zero turns white into cyan.
        noRed.setScale(0, 1, 1, 1);
        TintedImageTarget target = new TintedImageTarget(view, noRed);

        target.onResourceReady(new GlideBitmapDrawable(app.getResources(), white), null);
        // The target wraps the incoming drawable in a SquaringDrawable before showing it.
        assertTrue(view.getDrawable() instanceof SquaringDrawable);
        assertEquals(Color.CYAN, centre(view));

        ColorMatrix noBlue = new ColorMatrix();
        noBlue.setScale(1, 1, 0, 1);
        // The new matrix applies to the drawable already on screen: with blue scaled to zero,
        // white now shows as yellow.
        target.setColorMatrix(noBlue);
        assertEquals(Color.YELLOW, centre(view));
    }

    @Test
    public void glideConfigurationIsTheManifestsModuleAndPrefersArgb8888() {
        // ManifestParser returns the GlideModule classes declared in the manifest's meta-data;
        // exactly one is expected.
        List<GlideModule> modules = new ManifestParser(app).parse();
        assertEquals(1, modules.size());
        GlideBuilder builder = new GlideBuilder(app);
        modules.get(0).applyOptions(app, builder);
        // The chosen format is read through reflection from the builder's private decodeFormat
        // field.
        assertEquals(DecodeFormat.PREFER_ARGB_8888, ReflectionHelpers.getField(builder, "decodeFormat"));
    }
}
