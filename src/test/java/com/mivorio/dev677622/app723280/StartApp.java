/*
 * Finds the launcher activity through the package manager's launch intent and drives it through
 * setup. It then waits on Screens until every adapter item has a loaded thumbnail, before printing
 * and rendering the decor view. The wait must finish first, so that the saved image shows the
 * loaded photos.
 */
package com.mivorio.dev677622.app723280;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a launcher would: mvn -q test -Dtest=StartApp. Prints the title and the
 * number of thumbnails shown, and writes a PNG of the window to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Throws if the package has no launcher activity or the named class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler);
        int expected = grid.getAdapter().getItemCount();
        // On timeout idleUntil simply returns, so a stalled loader shows up as a lower printed
        // count rather than a failure.
        Screens.idleUntil(() -> Screens.loadedThumbnails(grid) == expected);
        int shown = Screens.loadedThumbnails(grid);
        System.out.println("Title: " + activity.getTitle());
        System.out.println("Thumbnails shown: " + shown + " of " + expected);

        View window = activity.getWindow().getDecorView();
        // The decor view has a size only because setup made the activity visible and laid it out;
        // a zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + launcher.getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + file);
    }
}
