package com.mivorio.dev677622.app723280;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class TintedImageTarget extends com.bumptech.glide.f.b.c {
    private com.bumptech.glide.load.resource.a.b gifDrawable;
    private ColorMatrix colorMatrix;
    /**
     * -1 is passed to every drawable this target applies the filter to or shows.
     */
    private int loopCount = -1;

    public TintedImageTarget(ImageView view, ColorMatrix colorMatrix) {
        this(view, colorMatrix, (byte) 0);
    }

    @Override
    public final void a() {
        // gifDrawable stays null until a drawable is delivered, so this does nothing before then.
        if (gifDrawable != null) {
            gifDrawable.start();
        }
    }

    private void showDrawable(com.bumptech.glide.load.resource.a.b drawable) {
        ((ImageView) h).setImageDrawable(drawable);
    }

    @Override
    public final void b() {
        if (gifDrawable != null) {
            gifDrawable.stop();
        }
    }

    @Override
    public void a(Drawable placeholder) {
        super.a(placeholder);
    }

    @Override
    public final void c(Drawable drawable) {
        if (colorMatrix != null) {
            final ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
            // mutate() first, so the filter does not spread to other drawables sharing the same
            // state.
            drawable.mutate();
            drawable.setColorFilter(colorFilter);
        }
        ((ImageView) h).setImageDrawable(drawable);
    }

    @Override
    public void a(Exception e, Drawable errorDrawable) {
        super.a(e, errorDrawable);
    }

    public void a(com.bumptech.glide.load.resource.a.b resource,
            com.bumptech.glide.f.a.c<? super com.bumptech.glide.load.resource.a.b> animation) {
        if (!resource.a()) {

            // A zero height gives Infinity or NaN here, and either fails the square test below.
            final float viewAspectRatio = (float) ((ImageView) h).getWidth() / ((ImageView) h).getHeight();
            final float aspectRatio = (float) resource.getIntrinsicWidth() / resource.getIntrinsicHeight();
            // Both ratios must be within 5% of 1:1, e.g. a 100x104 view (0.96) with a 200x200
            // image.
            boolean isSquareImage = Math.abs(viewAspectRatio - 1) <= 0.05F && Math.abs(aspectRatio - 1) <= 0.05F;
            if (isSquareImage) {
                resource = new com.bumptech.glide.f.b.h(resource, ((ImageView) h).getWidth());
            }
        }

        if (resource != null && colorMatrix != null) {
            final ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
            resource.mutate();
            resource.setColorFilter(colorFilter);
        }

        super.a(resource, animation);
        // The stored drawable is the wrapped and filtered one, so later restarts and filter
        // changes act on it.
        gifDrawable = resource;
        gifDrawable.a(loopCount);
        gifDrawable.start();
    }

    @Override
    protected final void a(Object resource) {
        showDrawable((com.bumptech.glide.load.resource.a.b) resource);
    }

    @Override
    public void a(Object resource, com.bumptech.glide.f.a.c animation) {
        a((com.bumptech.glide.load.resource.a.b) resource, animation);
    }

    @Override
    public final void b(Drawable drawable) {
        super.b(drawable);
    }

    public final void setColorMatrix(ColorMatrix colorMatrix) {
        this.colorMatrix = colorMatrix;
        // A null matrix is stored but leaves the current drawable's filter in place.
        if (gifDrawable != null && colorMatrix != null) {
            final ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
            gifDrawable.mutate();
            gifDrawable.setColorFilter(colorFilter);
            gifDrawable.a(loopCount);
            showDrawable(gifDrawable);
        }
    }

    private TintedImageTarget(ImageView view, ColorMatrix colorMatrix, byte unused) {
        super(view);
        this.colorMatrix = colorMatrix;
    }
}
