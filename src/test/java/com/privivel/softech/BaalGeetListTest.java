/*
 * Checks the song grid screen. It covers the eighteen titles and their font, which banner area
 * each ad value shows, and when the screen's own looping song starts. It also checks how a title
 * tap or back press either waits for the google interstitial or goes ahead at once. Every scenario
 * builds a fresh path from the launcher through list(). The static players of LanchActivity and
 * BaalGeet_ListView carry state between those steps, so tests pause or stop them to pick a branch.
 */
package com.privivel.softech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import app.listeners.BaalGeetListAdListener;

import org.junit.Test;

public class BaalGeetListTest extends AppHost {

    /** The song list as a user reaches it from the home screen, with the launch song still playing or not. */
    private BaalGeet_ListView list(String ad, boolean launchSongPlaying) throws Exception {
        Index index = home(ad);
        // The wait covers the google case, where home starts the list only after its interstitial
        // delay.
        index.findViewById(R.id.img_btnhomegeet).performClick();
        waitFor(() -> shadowOf(index).peekNextStartedActivity() != null);
        // The pause falls after the list intent is sent but before the list is created, which is
        // what lets the list start its own song.
        if (!launchSongPlaying) {
            LanchActivity.backgroundMusic.pause();
        }
        return (BaalGeet_ListView) follow(index);
    }

    private static void assertOpensSong(BaalGeet_ListView list, int position) {
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(Play_Desc.class.getName(), intent.getComponent().getClassName());
        // The player is always told there are 18 songs, whatever position was tapped.
        assertEquals(18, intent.getIntExtra("COUNTARRAY", 0));
        assertEquals(position, intent.getIntExtra("MUSIC_ID", -1));
        // The intent carries the title text itself, taken from songTitles at the tapped index.
        assertEquals(list.songTitles[position], intent.getStringExtra("NAME"));
        assertTrue(list.isFinishing());
    }

    @Test
    public void gridShowsTheEighteenTitlesInOrderInTheGujaratiFont() throws Exception {
        BaalGeet_ListView list = list("OFF", true);
        GridView grid = list.findViewById(R.id.baalgeet_listview);
        assertEquals(18, grid.getAdapter().getCount());
        // Only shows that a custom typeface was loaded, not which one.
        assertNotEquals(Typeface.DEFAULT, list.typeface);
        for (int i = 0; i < 18; i++) {
            // Passing no recycled view makes every cell inflate fresh, so each title and typeface
            // comes from its own binding.
            TextView title = grid.getAdapter().getView(i, null, grid).findViewById(R.id.view_text);
            assertEquals(list.songTitles[i], title.getText().toString());
            assertEquals(list.typeface, title.getTypeface());
        }
    }

    @Test
    public void listSongStartsOnlyWhenTheLaunchSongIsSilent() throws Exception {
        // While the launch song plays, the list leaves its static player null; the second list,
        // built after a pause, creates a player that plays and loops.
        list("OFF", true);
        assertNull(BaalGeet_ListView.mediaPlayer);
        list("OFF", false);
        assertTrue(BaalGeet_ListView.mediaPlayer.isPlaying());
        assertTrue(BaalGeet_ListView.mediaPlayer.isLooping());
    }

    @Test
    public void eachAdValueShowsItsBannerArea() throws Exception {
        for (String ad : new String[] {"google", "facebook", "OFF", ""}) {
            BaalGeet_ListView list = list(ad, true);
            // The ad value is the assertion message, so a failure names its case. Only google
            // shows publisherAdView and only facebook shows banner_container2; OFF and "" hide
            // both.
            assertEquals(ad, ad.equals("google") ? View.VISIBLE : View.GONE, list.findViewById(R.id.publisherAdView).getVisibility());
            assertEquals(ad, ad.equals("facebook") ? View.VISIBLE : View.GONE, list.findViewById(R.id.banner_container2).getVisibility());
        }
    }

    @Test
    public void tappingATitleOpensItAfterTheGoogleInterstitialClosesOtherwiseAtOnce() throws Exception {
        BaalGeet_ListView google = list("google", true);
        // A null view still reaches the grid's item listener with position 4.
        google.gv.performItemClick(null, 4, 0);
        // The launch song stops at once, but the song screen opens only after 100 ms of looper
        // time, once the interstitial has closed.
        assertFalse(LanchActivity.backgroundMusic.isPlaying());
        assertNull(shadowOf(google).peekNextStartedActivity());
        idleFor(100);
        assertOpensSong(google, 4);

        // Without the google interstitial the tap opens the song at once, here at the last index,
        // 17.
        for (String ad : new String[] {"facebook", "OFF"}) {
            BaalGeet_ListView list = list(ad, true);
            list.gv.performItemClick(null, 17, 0);
            assertFalse(ad, LanchActivity.backgroundMusic.isPlaying());
            assertOpensSong(list, 17);
        }

        // When the list's own song is the one playing, a tap stops it and still opens the song.
        BaalGeet_ListView ownSong = list("OFF", false);
        ownSong.gv.performItemClick(null, 0, 0);
        assertFalse(BaalGeet_ListView.mediaPlayer.isPlaying());
        assertOpensSong(ownSong, 0);

        // With both the launch song and the list song silent, a tap opens nothing.
        BaalGeet_ListView silent = list("OFF", false);
        BaalGeet_ListView.mediaPlayer.pause();
        silent.gv.performItemClick(null, 0, 0);
        assertNull(shadowOf(silent).getNextStartedActivity());
    }

    @Test
    public void backOpensIndexAfterTheGoogleInterstitialClosesAndRestartsTheLaunchSong() throws Exception {
        // With google, back stops the launch song. After 100 ms it plays again, home opens and the
        // list finishes.
        BaalGeet_ListView google = list("google", true);
        google.onBackPressed();
        assertFalse(LanchActivity.backgroundMusic.isPlaying());
        assertNull(shadowOf(google).peekNextStartedActivity());
        idleFor(100);
        assertTrue(LanchActivity.backgroundMusic.isPlaying());
        assertEquals(Index.class.getName(), shadowOf(google).getNextStartedActivity().getComponent().getClassName());
        assertTrue(google.isFinishing());

        // Here the list's own song is the one that was running, so after the interstitial it is
        // the list song that resumes.
        BaalGeet_ListView own = list("google", false);
        LanchActivity.backgroundMusic.stop();
        own.onBackPressed();
        assertFalse(BaalGeet_ListView.mediaPlayer.isPlaying());
        idleFor(100);
        assertTrue(BaalGeet_ListView.mediaPlayer.isPlaying());
        assertEquals(Index.class.getName(), shadowOf(own).getNextStartedActivity().getComponent().getClassName());

        // Other values go back at once; the second getNextStartedActivity returning null shows
        // exactly one intent was started.
        for (String ad : new String[] {"facebook", "OFF", ""}) {
            BaalGeet_ListView list = list(ad, true);
            list.onBackPressed();
            assertEquals(ad, Index.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
            assertNull(ad, shadowOf(list).getNextStartedActivity());
            assertTrue(ad, list.isFinishing());
        }
    }

    @Test
    public void facebookInterstitialDismissalDoesThePendingAction() throws Exception {
        BaalGeet_ListView list = list("facebook", true);
        // Sets the state a tap would leave behind: position 9 with pending action 1, which opens
        // that song.
        list.selectedPosition = 9;
        list.pendingAction = 1;
        // The dismissal callback is called directly, standing in for a real close of the
        // interstitial.
        new BaalGeetListAdListener(list).onInterstitialDismissed(list.fbInterstitialAd);
        assertOpensSong(list, 9);

        BaalGeet_ListView back = list("facebook", true);
        // Pending action 2 is back: the paused launch song restarts, home opens and the list
        // finishes.
        back.pendingAction = 2;
        LanchActivity.backgroundMusic.pause();
        new BaalGeetListAdListener(back).onInterstitialDismissed(back.fbInterstitialAd);
        assertTrue(LanchActivity.backgroundMusic.isPlaying());
        assertEquals(Index.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());
        assertTrue(back.isFinishing());

        // With the launch song stopped and the list song paused, back resumes the list song
        // instead.
        BaalGeet_ListView own = list("facebook", false);
        own.pendingAction = 2;
        LanchActivity.backgroundMusic.stop();
        BaalGeet_ListView.mediaPlayer.pause();
        new BaalGeetListAdListener(own).onInterstitialDismissed(own.fbInterstitialAd);
        assertTrue(BaalGeet_ListView.mediaPlayer.isPlaying());
        assertEquals(Index.class.getName(), shadowOf(own).getNextStartedActivity().getComponent().getClassName());
    }
}
