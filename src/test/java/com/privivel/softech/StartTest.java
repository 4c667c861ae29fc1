/*
 * Checks how the start screen branches on the ad server's check reply. Each test adjusts that
 * reply through the inherited check(), launches start, waits until it opens Index, then compares
 * the requested paths and the static fields start filled in. Because those fields are static, each
 * assertion reads whatever the latest start run wrote.
 */
package com.privivel.softech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends AppHost {

    /**
     * Expects screen to have already started Index, and getNextStartedActivity consumes that
     * intent. The server must have seen exactly these paths in this order, each with peckage_name
     * naming the app as the first query parameter. A failed match prints the request itself.
     */
    private void assertOpensIndexAfter(start screen, String... paths) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Index.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertEquals(paths.length, server.requests.size());
        for (int i = 0; i < paths.length; i++) {
            assertTrue(server.requests.get(i), server.requests.get(i).startsWith(paths[i] + "?peckage_name=com.privivel.softech"));
        }
    }

    @Test
    public void googleAndFacebookFetchTheirIdsAndOpenIndex() throws Exception {
        assertOpensIndexAfter(startScreen("google"), "/ads/check_running_ad_advance.php", "/ads/get_google_ad_id_advance.php");
        assertEquals("google", start.adNetwork);
        assertEquals("google-banner-1", start.googleBannerId);
        assertEquals("google-interstitial-1", start.googleInterstitialId);
        assertEquals("2", start.versionCode);
        assertEquals("1.1", start.versionName);

        // requests keeps every request since the server began, so it is cleared before the second
        // launch is counted.
        server.requests.clear();
        assertOpensIndexAfter(startScreen("facebook"), "/ads/check_running_ad_advance.php", "/ads/get_fb_ad_id_advance.php");
        assertEquals("facebook", start.adNetwork);
        assertEquals("facebook-banner-1", start.facebookBannerId);
        assertEquals("facebook-interstitial-1", start.facebookInterstitialId);
        assertEquals("facebook-native-1", start.facebookNativeId);
    }

    @Test
    public void autoPicksGoogleForPmAndFacebookOtherwise() throws Exception {
        // With ad set to AOTO, the choice follows amPm case-sensitively: pm gives Google and PM
        // gives Facebook.
        check().put("ad", "AOTO");
        for (String amPm : new String[] {"pm", "PM"}) {
            server.requests.clear();
            start screen = Robolectric.buildActivity(start.class).create().get();
            screen.amPm = amPm;
            waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
            // The path says fb but adNetwork says facebook, so the two expectations are mapped
            // separately.
            String network = amPm.equals("pm") ? "google" : "fb";
            assertOpensIndexAfter(screen, "/ads/check_running_ad_advance.php", "/ads/get_" + network + "_ad_id_advance.php");
            assertEquals(amPm.equals("pm") ? "google" : "facebook", start.adNetwork);
        }
    }

    @Test
    public void offOpensIndexWithoutAskingForIds() throws Exception {
        assertOpensIndexAfter(startScreen("OFF"), "/ads/check_running_ad_advance.php");
        assertEquals("OFF", start.adNetwork);
    }

    @Test
    public void statusZeroAndAFailedRequestOpenIndexWithoutTheUpdatePrompt() throws Exception {
        // Status 0 stops start after the check, so no id is requested, and Index, given a second,
        // shows no update prompt.
        check().put("status", "0");
        start screen = startScreen("google");
        assertOpensIndexAfter(screen, "/ads/check_running_ad_advance.php");
        Robolectric.buildActivity(Index.class).setup();
        idleFor(1000);
        assertNull(ShadowDialog.getLatestDialog());

        // Once the server is stopped, the check request fails, and start still opens Index with
        // adNetwork left empty rather than null.
        server.stop();
        start failed = Robolectric.buildActivity(start.class).setup().get();
        waitFor(() -> shadowOf(failed).peekNextStartedActivity() != null);
        assertEquals(Index.class.getName(), shadowOf(failed).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", start.adNetwork);
        Robolectric.buildActivity(Index.class).setup();
        idleFor(1000);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aReplyWithAKeyMissingStillOpensIndex() throws Exception {
        // Without ad in the reply, only the check is requested and adNetwork stays empty.
        check().remove("ad");
        start screen = Robolectric.buildActivity(start.class).setup().get();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertOpensIndexAfter(screen, "/ads/check_running_ad_advance.php");
        assertEquals("", start.adNetwork);
    }
}
