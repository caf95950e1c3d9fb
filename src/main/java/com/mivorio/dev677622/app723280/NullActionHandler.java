/*
 * A ClickHandler in which every hook does nothing: getMode returns 0, and onViewTouched,
 * allowsBackPress and onPanelChanged all return false without touching the activity, view or
 * container.
 */
package com.mivorio.dev677622.app723280;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NullActionHandler extends ClickHandler {
  @Override
  protected int getMode() {
    return 0;
  }

  @Override
  protected boolean onViewTouched(Activity activity, View view) {
    return false;
  }

  @Override
  protected boolean allowsBackPress() {
    return false;
  }

  @Override
  public boolean onPanelChanged(Activity activity, ViewGroup container, int position) {
    return false;
  }
}
