/*
 * A ClickHandler with only empty behaviour: getMode returns 0, and onViewTouched, allowsBackPress
 * and onPanelChanged each return false without acting on the activity, view or container.
 */
package com.mivorio.dev677622.app723280;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NullTransitionHandler extends ClickHandler {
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
