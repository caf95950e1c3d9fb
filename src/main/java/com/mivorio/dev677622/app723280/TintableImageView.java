/*
 * An ImageView that tints its image with a colour filter taken from a tint attribute, which may be
 * a colour or a colour state list. The tint is read once at construction and applied straight
 * away. If the list depends on state, each drawable state change picks the colour again, so states
 * such as pressed change the tint.
 */
package com.mivorio.dev677622.app723280;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TintableImageView extends ImageView {
  private ColorStateList tintList;
  /**
   * SRC_IN keeps the image's alpha and replaces its colours with the tint.
   */
  private PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;

  public TintableImageView(Context context, AttributeSet attrs) {
    super(context, attrs);

    loadAttributes(context, attrs, 0);
  }

  public TintableImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    loadAttributes(context, attrs, defStyle);
  }

  @Override
  protected void drawableStateChanged() {
    super.drawableStateChanged();

    if (tintList != null && tintList.isStateful()) {
      applyTint();
    }
  }

  private void applyTint() {
    if (tintList != null) {
      // Colour 0, which is fully transparent, is used when the list has no entry for the current
      // state.
      int color = tintList.getColorForState(getDrawableState(), 0);

      this.setColorFilter(color, tintMode);
    }
  }

  private void loadAttributes(Context context, AttributeSet set, int defStyle) {
    TintTypedArray attributes = null;
    try {
      if (context != null) {
        attributes = TintTypedArray.obtainStyledAttributes(context, set,
            R.styleable.TintableImageView, defStyle, 0);
        // A resource reference goes through AppCompatResources so that colour state list resources
        // can be inflated; an inline colour has no resource id and is read directly.
        final int resourceId = attributes.getResourceId(R.styleable.TintableImageView_tint, 0);
        if (resourceId != 0) {
          tintList = AppCompatResources.getColorStateList(context, resourceId);
        } else {
          tintList = attributes.getColorStateList(R.styleable.TintableImageView_tint);
        }
        attributes.recycle();

        // Without a tint attribute tintList stays null, and applyTint leaves the image unfiltered.
        applyTint();
      }
    } catch (Resources.NotFoundException e) {
      // the view stays untinted; only the colour lookup throws, before the array is recycled
      if (attributes != null) {
        attributes.recycle();
      }
    }
  }
}
