/*
 * Finds the running activity's position in a string-array resource of class names, and sends the
 * home and about menu items to ActivityLauncher, returning whether the click was handled.
 */
package com.mivorio.dev677622.app723280;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

final class ActivityHelper {
  static int getActivityIndex(Context context) {
    final String[] classes = context.getResources().getStringArray(R.array.activity_000_classes);
    final String className = context.getClass().getName();
    final String prefix = context.getPackageName() + ".";

    // Entries are relative to the package, so with package "com.a" the entry "Main" matches class
    // "com.a.Main". The first match wins, and -1 means the class is not listed.
    for (int i = 0, size = classes.length; i < size; i++) {
      if (className.equals(prefix + classes[i])) {
        return i;
      }
    }
    return -1;
  }

  static boolean handleMenuItem(AppCompatActivity activity, MenuItem item) {
    boolean handled;

    switch (item.getItemId()) {
    case android.R.id.home:
      handled = ActivityLauncher.navigateUp(activity);
      break;
    case R.id.about:
      handled = ActivityLauncher.openAbout(activity);
      break;
    default:
      handled = false;
      break;
    }

    return handled;
  }
}
