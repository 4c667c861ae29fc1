/*
 * Checks the splash screen that the launcher intent opens. It covers its looping song, the
 * three-second hand-off to start and the release of its song when the screen is recreated. It also
 * covers the no-network dialog with its single OK button, cache clearing on stop, and the
 * permission result for request code 111.
 */
package com.privivel.softech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;

public class LanchActivityTest extends AppHost {

    @Test
    public void launcherIntentOpensTheSplashWhichLoopsItsSongAndOpensStartAfterThreeSeconds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resolving the manifest's launcher intent proves LanchActivity is the entry point instead
        // of assuming it.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);

        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        assertEquals(LanchActivity.class, splash.getClass());
        assertTrue(LanchActivity.backgroundMusic.isPlaying());
        assertTrue(LanchActivity.backgroundMusic.isLooping());
        // At 2900 ms nothing has started. The next 100 ms reaches 3000 ms, when start opens and
        // the splash finishes.
        idleFor(2900);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        idleFor(100);
        assertEquals(start.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void recreatingTheSplashReleasesTheSongItStarted() throws Exception {
        ActivityController<LanchActivity> controller = Robolectric.buildActivity(LanchActivity.class).setup();
        // The first player is kept here because recreation replaces the static field.
        MediaPlayer first = LanchActivity.backgroundMusic;
        controller.recreate();
        // END means the old player was released, while the recreated splash starts a new one that
        // plays.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(LanchActivity.backgroundMusic.isPlaying());
    }

    @Test
    public void withNoNetworkTheDialogShowsAndItsOkButtonClosesIt() throws Exception {
        // A null active network is what makes the splash treat the device as offline.
        network().setActiveNetworkInfo(null);

        Activity splash = Robolectric.buildActivity(LanchActivity.class).setup().get();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No Internet Connection", ((TextView) dialog.findViewById(R.id.tvTitleDisplay)).getText().toString());
        assertEquals("Please Try Again", ((TextView) dialog.findViewById(R.id.tvMessageDisplay)).getText().toString());
        ImageView icon = dialog.findViewById(R.id.imageView);
        // The icon's drawable arrives only after the looper has run, so the test pumps it until
        // one is set.
        waitFor(() -> icon.getDrawable() != null);
        assertNotNull(icon.getDrawable());
        assertEquals(View.VISIBLE, icon.getVisibility());
        // The negative button is hidden, so OK is the only way out.
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_negative).getVisibility());

        dialog.findViewById(R.id.btn_positive).performClick();
        assertFalse(dialog.isShowing());
        // Even after three seconds no start screen opens, so an offline launch stays on the
        // splash.
        idleFor(3000);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void stopClearsTheCacheAndPermissionResult111OpensStartOnlyWhenGranted() throws Exception {
        ActivityController<LanchActivity> controller = Robolectric.buildActivity(LanchActivity.class).setup();
        LanchActivity splash = controller.get();
        // A file one directory down shows that deletion reaches nested entries.
        File cached = new File(splash.getCacheDir(), "images/one.tmp");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[] {1, 2, 3});

        controller.pause().stop();
        // Stopping the splash removes the images directory as well as its file.
        assertFalse(cached.exists());
        assertFalse(new File(splash.getCacheDir(), "images").exists());

        String[] permissions = {"android.permission.INTERNET"};
        // A denied result starts nothing; a granted one opens start.
        splash.onRequestPermissionsResult(111, permissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(splash).getNextStartedActivity());
        splash.onRequestPermissionsResult(111, permissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(start.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
