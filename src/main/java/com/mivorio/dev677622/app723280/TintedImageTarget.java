/*
 * Glide target that shows images in an ImageView, applies an optional ColorMatrix tint to each
 * drawable it shows, and keeps the last loaded drawable running in step with onStart and onStop.
 * onResourceReady tints the result, hands it to the base class for display, then stores it so the
 * lifecycle methods and setColorMatrix can act on it later.
 */
package com.mivorio.dev677622.app723280;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.SquaringDrawable;

public class TintedImageTarget extends GlideDrawableImageViewTarget {
    private GlideDrawable gifDrawable;
    private ColorMatrix colorMatrix;
    /**
     * LOOP_FOREVER is passed to every drawable this target applies the filter to or shows.
     */
    private int loopCount = GlideDrawable.LOOP_FOREVER;

    public TintedImageTarget(ImageView view, ColorMatrix colorMatrix) {
        super(view);
        this.colorMatrix = colorMatrix;
    }

    @Override
    public final void onStart() {
        if (gifDrawable != null) {
            gifDrawable.start();
        }
    }

    private void showDrawable(GlideDrawable drawable) {
        view.setImageDrawable(drawable);
    }

    @Override
    public final void onStop() {
        if (gifDrawable != null) {
            gifDrawable.stop();
        }
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
    }

    @Override
    public final void setDrawable(Drawable drawable) {
        if (colorMatrix != null) {
            final ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
            // mutate() comes first so the filter does not spill onto other drawables that share
            // the same constant state.
            drawable.mutate();
            drawable.setColorFilter(colorFilter);
        }
        view.setImageDrawable(drawable);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
    }

    @Override
    public void onResourceReady(GlideDrawable resource,
            GlideAnimation<? super GlideDrawable> animation) {
        // Only still images are squared; animated ones are shown as they are.
        if (!resource.isAnimated()) {

            // Example: a 200x200 view and a 400x410 image give ratios 1.0 and about 0.976, both
            // within 0.05 of 1, so the image is wrapped as a 200-pixel square. A zero view height
            // gives Infinity or NaN, so the image is not treated as square.
            final float viewAspectRatio = (float) view.getWidth() / view.getHeight();
            final float aspectRatio = (float) resource.getIntrinsicWidth() / resource.getIntrinsicHeight();
            boolean isSquareImage = Math.abs(viewAspectRatio - 1) <= 0.05F && Math.abs(aspectRatio - 1) <= 0.05F;
            if (isSquareImage) {
                resource = new SquaringDrawable(resource, view.getWidth());
            }
        }

        if (resource != null && colorMatrix != null) {
            final ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
            resource.mutate();
            resource.setColorFilter(colorFilter);
        }

        super.onResourceReady(resource, animation);
        // Stored after display, so onStart, onStop and setColorMatrix act on the drawable now
        // shown; the loop count is set and playback started here.
        gifDrawable = resource;
        gifDrawable.setLoopCount(loopCount);
        gifDrawable.start();
    }

    @Override
    protected final void setResource(GlideDrawable resource) {
        showDrawable(resource);
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        super.onLoadCleared(drawable);
    }

    public final void setColorMatrix(ColorMatrix colorMatrix) {
        this.colorMatrix = colorMatrix;
        // A null matrix only clears the field for later loads; the filter already on the current
        // drawable stays.
        if (gifDrawable != null && colorMatrix != null) {
            final ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
            gifDrawable.mutate();
            gifDrawable.setColorFilter(colorFilter);
            gifDrawable.setLoopCount(loopCount);
            showDrawable(gifDrawable);
        }
    }
}
