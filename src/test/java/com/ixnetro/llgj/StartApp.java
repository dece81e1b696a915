/*
 * Brings the app up against a fresh AppServer, captures the first screen the user would see and
 * lists its texts on stdout. After setup, the wait ends when either all four tab fragments exist
 * or MainActivity has asked to start another activity; in that second case the other activity is
 * built from the captured intent and drawn instead. The window's decor view is drawn into an ARGB
 * bitmap and written as a PNG, then print walks the same view tree. Unlike the ServerRule tests,
 * it neither resets the singletons nor clears llgj.server afterwards.
 */
package com.ixnetro.llgj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.AppServer;

/**
 * The start command (see README): starts the replacement server, launches MainActivity, lets its
 * start requests finish, saves the screen on top (MainActivity, or what it opened in its place) as
 * target/start.png and prints the texts on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppServer server = AppServer.start(0);
        System.setProperty("llgj.server", server.url());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        Intent[] started = new Intent[1];
        // The assignment inside the condition keeps the first intent seen; getNextStartedActivity
        // removes it from the queue, so it has to be kept here to be rebuilt below.
        Await.until(() -> activity.getSupportFragmentManager().getFragments().size() == 4
                || (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        if (started[0] != null) {
            System.out.println("MainActivity opened " + started[0].getComponent().getClassName() + " in its place"
                    + (activity.isFinishing() ? " and closed." : "."));
        }
        // Class.forName on the intent's component name lets any activity MainActivity hands off to
        // be built, and asSubclass fails at once if that class is not an Activity.
        Activity shown = started[0] == null ? activity : Robolectric.buildActivity(
                Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class), started[0]).setup().get();
        View window = shown.getWindow().getDecorView();
        // Uses the decor view's laid-out size; the NATIVE graphics mode on the class is what lets
        // draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // The quality of 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen of " + shown.getClass().getSimpleName() + " (target/start.png):");
        print(window);
        server.stop();
    }

    /**
     * Walks the tree depth first; a view that is not VISIBLE is skipped together with all its
     * children, so text under a GONE or INVISIBLE parent never prints, and a TextView with empty
     * text prints nothing.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
