/*
 * Drives the home screen through the launcher path. It checks banner choice for each ad value, the
 * update prompt built from the server's reply, and the song-list and back buttons with and without
 * the google interstitial. It also covers the rate-us and more-apps links with their fallback and
 * no-network toast, the privacy page's link handling, and the facebook interstitial's dismissal.
 * nextStarted reduces an explicit intent to its class name and an implicit one to its data string,
 * so one assertion form covers both.
 */
package com.privivel.softech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import app.brirodor.DialogViewIds;
import app.listeners.IndexAdListener;

import com.facebook.ads.InterstitialAd;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

public class IndexTest extends AppHost {

    private static String nextStarted(Index index) {
        Intent next = shadowOf(index).getNextStartedActivity();
        // Takes the intent off the queue, so the next call sees only later starts; null means
        // nothing was started.
        return next == null ? null : next.getComponent() != null ? next.getComponent().getClassName() : next.getDataString();
    }

    private static void noNetwork() {
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            // Both types are marked disconnected, because a connected wifi alone still counts as
            // online, as the rate-us steps show.
            network().setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
    }

    @Test
    public void eachAdValueShowsItsBannerAreaAndHidesTheOther() throws Exception {
        for (String ad : new String[] {"google", "facebook", "OFF", ""}) {
            Index index = home(ad);
            // The static mAdNetwork ends up equal to the server's ad value, or "" when the entry
            // was removed.
            assertEquals(ad, Index.mAdNetwork);
            assertEquals(ad, ad.equals("google") ? View.VISIBLE : View.GONE, index.findViewById(R.id.publisherAdView).getVisibility());
            assertEquals(ad, ad.equals("facebook") ? View.VISIBLE : View.GONE, index.findViewById(R.id.banner_container2).getVisibility());
            // Only the facebook case adds a child to bannerContainer.
            assertEquals(ad, ad.equals("facebook") ? 1 : 0, index.bannerContainer.getChildCount());
        }
    }

    @Test
    public void updatePromptShowsTheServersVersionAndItsButtonsWork() throws Exception {
        home("OFF");
        // 500 ms of looper time lets the server's reply arrive and the prompt appear.
        idleFor(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("New Update Avelibel", ((TextView) dialog.findViewById(DialogViewIds.title)).getText().toString());
        // The message is built from the version text in the server's reply.
        assertEquals("Latest Version 1.1", ((TextView) dialog.findViewById(DialogViewIds.message)).getText().toString());
        Button update = dialog.findViewById(DialogViewIds.positiveBtn);
        assertEquals("UPDATE", update.getText().toString());
        assertEquals("Cancel", ((Button) dialog.findViewById(DialogViewIds.negativeBtn)).getText().toString());

        update.performClick();
        // The store intent is read from the application shadow rather than the activity's, which
        // is where this start is recorded.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.privivel.softech", store.getDataString());
        // The update button also closes the dialog.
        assertFalse(dialog.isShowing());

        // A second launch shows the prompt again; Cancel closes it and starts nothing.
        home("OFF");
        idleFor(500);
        Dialog second = ShadowDialog.getLatestDialog();
        second.findViewById(DialogViewIds.negativeBtn).performClick();
        assertFalse(second.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void noUpdatePromptAtVersionOne() throws Exception {
        // With v_code set to 1, no dialog appears even after a full second of looper time.
        check().put("v_code", "1");
        home("OFF");
        idleFor(1000);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void songListOpensAfterTheGoogleInterstitialClosesOtherwiseAtOnce() throws Exception {
        Index index = home("google");
        index.findViewById(R.id.img_btnhomegeet).performClick();
        // With google the launch song stops and nothing starts yet. After 100 ms the song plays
        // again, the list opens and home finishes.
        assertFalse(LanchActivity.backgroundMusic.isPlaying());
        assertNull(nextStarted(index));
        idleFor(100);
        assertTrue(LanchActivity.backgroundMusic.isPlaying());
        assertEquals(BaalGeet_ListView.class.getName(), nextStarted(index));
        assertTrue(index.isFinishing());

        // Other values open the list on the tap itself.
        for (String ad : new String[] {"facebook", "OFF"}) {
            Index other = home(ad);
            other.findViewById(R.id.img_btnhomegeet).performClick();
            assertEquals(ad, BaalGeet_ListView.class.getName(), nextStarted(other));
            assertTrue(other.isFinishing());
        }
    }

    @Test
    public void rateUsAndMoreAppsOpenTheStoreOrToastWithNoNetwork() throws Exception {
        Index index = home("OFF");
        // Robolectric does not yet check for a handler, so rate us starts the market link and more
        // apps starts the store search page.
        index.findViewById(R.id.img_btnrateus).performClick();
        assertEquals("market://details?id=com.privivel.softech", nextStarted(index));
        index.findViewById(R.id.img_btnhomemore).performClick();
        assertEquals("https://play.google.com/store/search?q=pub%3AExampleDev&c=apps&hl=en", nextStarted(index));

        // From here an intent with no resolving activity fails to start, so the market link fails
        // and rate us falls back to the web address, for which a browser is registered.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String web = "http://play.google.com/store/apps/details?id=com.privivel.softech";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        index.findViewById(R.id.img_btnrateus).performClick();
        assertEquals(web, nextStarted(index));

        // No mobile network but connected wifi still counts as online.
        network().setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        network().setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        index.findViewById(R.id.img_btnrateus).performClick();
        assertEquals(web, nextStarted(index));

        noNetwork();
        String toast = "Sorry Internet Connection is not Available :) Please, try again later..!!";
        for (int id : new int[] {R.id.img_btnrateus, R.id.img_btnhomemore}) {
            // Resetting before each click makes the checked toast come from that click alone; no
            // intent is started either.
            ShadowToast.reset();
            index.findViewById(id).performClick();
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
            assertNull(nextStarted(index));
        }
    }

    @Test
    public void privacyOpensPolyWhoseWebViewKeepsWebLinksAndBackRestartsTheSong() throws Exception {
        Index index = home("OFF");
        index.findViewById(R.id.privency).performClick();
        // The privacy intent carries the extra poly set to "poly" before the page is built from
        // it.
        Intent intent = shadowOf(index).peekNextStartedActivity();
        assertEquals("poly", intent.getStringExtra("poly"));
        poly page = (poly) follow(index);
        WebView webView = page.findViewById(R.id.wvPrivacyPolicy);
        assertEquals("https://policy.example/p/privacy-policy-body-font-family_24.html", shadowOf(webView).getLastLoadedUrl());

        // Web links return false so the WebView loads them itself. Other schemes return true and
        // go to an ACTION_VIEW intent.
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://policy.example/terms"));
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://policy.example/terms"));
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "mailto:help@policy.example"));
        Intent mail = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:help@policy.example", mail.getDataString());
        // With handler checks on, a scheme nothing can open still returns true and does not throw.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "nohandler:page"));

        // The page's back image restarts the paused launch song and finishes the page.
        LanchActivity.backgroundMusic.pause();
        page.findViewById(R.id.imgBack).performClick();
        assertTrue(LanchActivity.backgroundMusic.isPlaying());
        assertTrue(page.isFinishing());
    }

    @Test
    public void backEndsTheTaskAfterTheGoogleInterstitialOtherwiseStopsTheSongFirst() throws Exception {
        Index index = home("google");
        // With google, back stops the song at once but finishes the screen only after 100 ms.
        index.onBackPressed();
        assertFalse(LanchActivity.backgroundMusic.isPlaying());
        assertFalse(index.isFinishing());
        idleFor(100);
        assertTrue(index.isFinishing());

        Index silent = home("OFF");
        LanchActivity.backgroundMusic.pause();
        // Gives the list's static player a created but not playing instance, so back takes the
        // branch where both songs are silent and finishes at once.
        BaalGeet_ListView.mediaPlayer = MediaPlayer.create(silent, R.raw.baalgeetsong);
        silent.onBackPressed();
        assertTrue(silent.isFinishing());

        for (String ad : new String[] {"facebook", "OFF", ""}) {
            Index other = home(ad);
            // For the other values the launch song is playing when home opens, and back stops it
            // before finishing.
            assertTrue(LanchActivity.backgroundMusic.isPlaying());
            other.onBackPressed();
            assertFalse(ad, LanchActivity.backgroundMusic.isPlaying());
            assertTrue(ad, other.isFinishing());
        }
    }

    @Test
    public void facebookInterstitialDismissalDoesThePendingAction() throws Exception {
        Index index = home("facebook");
        // lastAction 1 is the song list: dismissal opens it and finishes home.
        index.lastAction = 1;
        new IndexAdListener(index).onInterstitialDismissed(index.facebookInterstitialAd);
        assertEquals(BaalGeet_ListView.class.getName(), nextStarted(index));
        assertTrue(index.isFinishing());

        Index other = home("facebook");
        // lastAction 2 is back: dismissal stops the song and finishes without starting anything.
        other.lastAction = 2;
        new IndexAdListener(other).onInterstitialDismissed(other.facebookInterstitialAd);
        assertFalse(LanchActivity.backgroundMusic.isPlaying());
        assertTrue(other.isFinishing());
        assertNull(nextStarted(other));

        Index shown = home("facebook");
        // Overriding isAdLoaded and show makes back take the shown-interstitial path with no
        // network. Home then stays open until the dismissal callback runs.
        InterstitialAd loaded = new InterstitialAd(shown, "facebook-interstitial-1") {
            @Override
            public boolean isAdLoaded() {
                return true;
            }

            @Override
            public boolean show() {
                return true;
            }
        };
        shown.facebookInterstitialAd = loaded;
        // Both fields point at the same ad, which the listener then receives on dismissal.
        shown.loadedInterstitialAd = loaded;
        LanchActivity.backgroundMusic.pause();
        shown.onBackPressed();
        assertFalse(shown.isFinishing());
        new IndexAdListener(shown).onInterstitialDismissed(loaded);
        assertTrue(shown.isFinishing());
    }
}
