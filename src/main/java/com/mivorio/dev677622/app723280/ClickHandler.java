/*
 * Abstract hooks with no shared state: a subclass reports a mode, answers each touch and panel
 * change with a boolean, and says whether back presses go through.
 */
package com.mivorio.dev677622.app723280;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/** Hooks a screen hands its touches, back presses and panel changes to. */
public abstract class ClickHandler {
  protected abstract int getMode();

  protected abstract boolean onViewTouched(Activity activity, View view);

  protected abstract boolean allowsBackPress();

  public abstract boolean onPanelChanged(Activity activity, ViewGroup container, int position);
}
