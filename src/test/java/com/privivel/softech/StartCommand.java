/*
 * Walks the app's activity chain from its launcher. Each pass prints the current screen's class
 * name and visible texts, waits until that screen has started another activity, and takes what the
 * inherited follow returns as the next screen. After an Index is printed, it idles a second and
 * prints any dialog still showing.
 */
package com.privivel.softech;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command (mvn test -Pstart), not part of the test run: starts the app as its
 * launcher would, with the stand-in ad server, and prints each screen it reaches until it rests on
 * the home screen.
 */
public class StartCommand extends AppHost {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The first screen is the class named in the package's launch intent, so the walk starts
        // wherever the manifest's launcher points.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        while (true) {
            System.out.println("screen: " + screen.getClass().getSimpleName() + " " + texts(screen.getWindow().getDecorView(), new ArrayList<>()));
            if (screen instanceof Index) {
                break;
            }
            // The lambda below cannot capture screen, which the loop reassigns, so it needs this
            // effectively final copy.
            Activity from = screen;
            waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
            screen = follow(from);
        }
        idleFor(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed, so it is printed only while it is showing.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + texts(dialog.getWindow().getDecorView(), new ArrayList<>()));
        }
    }

    /**
     * Walks the views depth-first in child order, appends each non-empty text to found and returns
     * that same list. A view that is not VISIBLE hides its whole subtree.
     */
    private static List<String> texts(View view, List<String> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
