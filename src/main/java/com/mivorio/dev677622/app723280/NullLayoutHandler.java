/*
 * A ClickHandler whose hooks are all inert: getMode reports 0, and onViewTouched, allowsBackPress
 * and onPanelChanged return false without using the activity, view or container.
 */
package com.mivorio.dev677622.app723280;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NullLayoutHandler extends ClickHandler {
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
