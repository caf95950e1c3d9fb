/*
 * Draws once to learn the canvas's largest bitmap size: on a hardware-accelerated canvas
 * (ICE_CREAM_SANDWICH and later) it copies the maximum bitmap width and height into
 * BitmapSampler's static fields. Both constructors call setWillNotDraw(false) because a
 * LinearLayout otherwise skips onDraw.
 */
package com.mivorio.dev677622.app723280;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaxTextureSizeLinearLayout extends LinearLayout
{
    public MaxTextureSizeLinearLayout(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        setWillNotDraw(false);
    }

    public MaxTextureSizeLinearLayout(Context context, AttributeSet attributeSet, int defaultStyle)
    {
        super(context, attributeSet, defaultStyle);
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && canvas.isHardwareAccelerated())
        {
            BitmapSampler.maxWidth = canvas.getMaximumBitmapWidth();
            BitmapSampler.maxHeight = canvas.getMaximumBitmapHeight();
        }
        // Turns drawing back off after the first pass, so later frames skip this work; a software
        // canvas leaves BitmapSampler's values unchanged.
        setWillNotDraw(true);
    }
}
