/*
 * Holds a context and an intent so that the activity launch can be handed off as a Runnable and
 * run later.
 */
package com.mivorio.dev677622.app723280;

import android.content.Context;
import android.content.Intent;

public final class ActivityStarter implements Runnable {
  private final Context context;
  private final Intent intent;

  public ActivityStarter(Context context, Intent intent) {
    this.context = context;
    this.intent = intent;
  }

  @Override
  public void run() {
    context.startActivity(intent);
  }
}
