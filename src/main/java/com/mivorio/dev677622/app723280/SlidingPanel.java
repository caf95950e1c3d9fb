/*
 * A LinearLayout panel that slides in from, and out to, the bottom of a RelativeLayout parent.
 * setShown compares the requested state with the stored one and does nothing when they match.
 * Showing pins the panel to the parent's bottom, makes it visible and optionally slides it up by
 * its own height. Hiding slides down and fades only when animation is requested and some of the
 * panel is on screen, and the panel becomes GONE when that animation ends. In every other case it
 * becomes GONE at once.
 */
package com.mivorio.dev677622.app723280;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SlidingPanel extends LinearLayout {
  /**
   * Duration in milliseconds; the constructor overwrites it from the layout attribute.
   */
  private int duration = 300;
  private boolean shown = false;
  private Animation fadeAnimation = null;

  public SlidingPanel(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);

    // The animation duration in milliseconds. 300 is used when it is absent.
    TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.SlidingPanel, 0, 0);
    duration = ta.getInt(R.styleable.SlidingPanel_duration, 300);
    ta.recycle();

    // Loaded once here and added to the set only when hiding with animation.
    fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.fade);
  }

  public final void setShown(boolean shown, boolean animate) {
    if (shown != this.shown) {
      // Checked before any change is made. getLocalVisibleRect returns false when no part of the
      // panel is visible, and then hiding skips the animation.
      boolean visible = getLocalVisibleRect(new Rect());
      Animation animation = null;
      AnimationSet set = new AnimationSet(true);

      this.shown = shown;
      if (this.shown) {
        // Any existing layout params are replaced with bottom-aligned, full-width ones, which only
        // take effect inside a RelativeLayout parent.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        setLayoutParams(params);
        setVisibility(View.VISIBLE);
        if (animate) {
          // The slide starts one panel height below the resting place, so a 120 px panel moves
          // from +120 to 0. Before the first layout, getHeight is 0 and the slide covers no
          // distance.
          animation = new TranslateAnimation(0, 0, getHeight(), 0);
        }
      } else {
        if (animate && visible) {
          animation = new TranslateAnimation(0, 0, 0, getHeight());
          // hideListener sets GONE when the animation ends, so the panel stays drawn while it
          // slides out.
          animation.setAnimationListener(hideListener);
          set.addAnimation(fadeAnimation);
        } else {
          setVisibility(GONE);
        }
      }
      if (animate && animation != null) {
        set.addAnimation(animation);
        set.setDuration(duration);
        // The set shares its interpolator and pushes its duration to its children, so the fade
        // keeps the same timing as the slide.
        set.setInterpolator(new AccelerateInterpolator(1.0f));
        startAnimation(set);
      }
    }
  }

  /**
   * Carries one int after the superclass state; the parcel constructor and writeToParcel must keep
   * that same order.
   */
  static class SavedState extends BaseSavedState {
    int savedValue;
    public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
      @Override
      public SavedState createFromParcel(Parcel in) {
        return new SavedState(in);
      }

      @Override
      public SavedState[] newArray(int size) {
        return new SavedState[size];
      }
    };

    private SavedState(Parcel in) {
      super(in);

      savedValue = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
      super.writeToParcel(out, flags);

      out.writeInt(savedValue);
    }
  }

  Animation.AnimationListener hideListener = new Animation.AnimationListener() {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
      setVisibility(GONE);
    }
  };
}
