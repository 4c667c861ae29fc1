/*
 * Base class for the Robolectric tests. Before each test it fixes every media source's duration,
 * clears the song list's static player, starts the ad server from a JSON file and points the JVM's
 * HTTP proxy at it. After each test it stops the server. Tests edit the server's reply through
 * check() before a screen asks for it. They then walk launcher, start and home by waiting for each
 * screen's next intent and building its target. waitFor pumps the main looper so replies from
 * background threads can land.
 */
package com.privivel.softech;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import adserver.AdServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: Robolectric's media setting, the stand-in ad server that the app's requests
 * reach through the JVM's proxy settings, and the way from screen to screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {
    protected AdServer server;

    @Before
    public void host() throws Exception {
        // Every source reports 1000 ms of duration and no preparation delay, so a started song
        // completes once the looper has run about a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The field is static, so it would otherwise carry a player from an earlier test; the list
        // tests assert it stays null while the launch song plays.
        BaalGeet_ListView.mediaPlayer = null;
        server = new AdServer("stubs/adserver/ads.json");
        // Both properties must be set before any screen is built, because screens send their
        // requests during setup.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The reply to check_running_ad_advance.php, to change before the app asks. */
    protected JSONObject check() throws Exception {
        // Returns the live object inside server.packages, so puts made on it change what the
        // server answers; after home("") removed the entry, this call throws JSONException.
        return server.packages.getJSONObject("com.privivel.softech").getJSONObject("check");
    }

    /** Runs the main looper 50 ms at a time until the condition holds, giving Volley's threads time between runs. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of 20 ms sleep and 50 ms of looper time, which is about 5 s of wall
        // time and 12.5 s of looper time. On timeout it returns without failing, so the caller's
        // next assertion reports the failure.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idleFor(50);
        }
    }

    /** The network state that the app's ConnectivityManager reports, to set before a screen asks. */
    protected static ShadowConnectivityManager network() {
        return shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Builds and shows the activity that the given one started last, as the system would. */
    protected static Activity follow(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The intent names its target by class, so the class is loaded by that name.
        // getNextStartedActivity also removes the intent, so it cannot be followed twice.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The start screen after the ad server's replies, with ad set to the given value. */
    protected start startScreen(String ad) throws Exception {
        // Has to happen before the activity is built, because the start screen asks the server
        // during setup.
        check().put("ad", ad);
        start screen = Robolectric.buildActivity(start.class).setup().get();
        // peek leaves the intent in place, so the caller can still follow it.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return screen;
    }

    /** From the launcher to the home screen, with ad set to the given value; "" is what the app has when the server holds no entry for it. */
    protected Index home(String ad) throws Exception {
        // An empty value is reached by deleting the app's whole entry on the server, not by
        // storing "" as ad.
        if (ad.isEmpty()) {
            server.packages.remove("com.privivel.softech");
        } else {
            check().put("ad", ad);
        }
        // Each hop waits before following, because the splash opens start only after its timer and
        // start opens home only after the server replies.
        Activity splash = Robolectric.buildActivity(LanchActivity.class).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Activity start = follow(splash);
        waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
        return (Index) follow(start);
    }
}
