/*
 * Checks the song player opened from the list. It covers which raw resource plays for a position
 * and how the play image toggles and returns to play at completion. It also covers next and
 * previous stopping at the first and last song with a toast, and player release on back and
 * destroy. player() keeps its ActivityController in a field so a test can drive the lifecycle
 * afterwards.
 */
package com.privivel.softech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

public class PlayDescTest extends AppHost {
    private ActivityController<Play_Desc> controller;

    /** The player as a user opens it: home, the song list, then a tap on the title at the position. */
    private Play_Desc player(int position) throws Exception {
        Index index = home("OFF");
        index.findViewById(R.id.img_btnhomegeet).performClick();
        BaalGeet_ListView list = (BaalGeet_ListView) follow(index);
        // Reusing the list's own intent gives the player the same MUSIC_ID, title and count that a
        // real tap passes.
        list.gv.performItemClick(null, position, 0);
        controller = Robolectric.buildActivity(Play_Desc.class, shadowOf(list).getNextStartedActivity()).setup();
        return controller.get();
    }

    private static void assertPlays(Play_Desc player, int songId) {
        assertEquals(songId, player.songId);
        // songResIds maps a song id to the raw resource the media shadow reports as its source.
        assertEquals(player.songResIds[songId], shadowOf(player.mediaPlayer).getSourceResId());
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals(player.songTitles[songId], ((TextView) player.findViewById(R.id.txt_heading_play_desc)).getText().toString());
    }

    private static int image(Play_Desc player, int id) {
        // Compares images by the resource id each drawable was created from.
        return shadowOf(((ImageView) player.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playsTheTappedSongAndThePlayImagePausesResumesAndComesBackAtTheEnd() throws Exception {
        Play_Desc player = player(5);
        assertPlays(player, 5);
        // While a song plays the button shows the pause image; a tap pauses playback and shows
        // play.
        assertEquals(R.drawable.pause_v, image(player, R.id.play_desc));

        player.findViewById(R.id.play_desc).performClick();
        assertFalse(player.mediaPlayer.isPlaying());
        assertEquals(R.drawable.play_v, image(player, R.id.play_desc));

        player.findViewById(R.id.play_desc).performClick();
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals(R.drawable.pause_v, image(player, R.id.play_desc));
        // The 1000 ms duration set in AppHost passes within 2000 ms of looper time, and completion
        // puts the play image back.
        idleFor(2000);
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(player.mediaPlayer).getState());
        assertEquals(R.drawable.play_v, image(player, R.id.play_desc));
    }

    /** Moves toward an end with one button, taps it there, then moves back with the other. */
    private static void assertStopsAtTheEnd(Play_Desc player, int toward, int away, int end, int beforeEnd, String toast) {
        player.findViewById(toward).performClick();
        assertPlays(player, end);
        ShadowToast.reset();
        // A tap at the end toasts, disables the button and keeps the same song; a move the other
        // way enables it again.
        player.findViewById(toward).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertFalse(player.findViewById(toward).isEnabled());
        assertPlays(player, end);
        player.findViewById(away).performClick();
        assertTrue(player.findViewById(toward).isEnabled());
        assertPlays(player, beforeEnd);
    }

    @Test
    public void nextAndPreviousMoveTracksAndDisableThemselvesAtTheEnds() throws Exception {
        // From 16, next reaches the last id, 17; from 1, previous reaches 0. The two toasts differ
        // in spelling.
        assertStopsAtTheEnd(player(16), R.id.next_play_desc, R.id.prev_play_desc, 17, 16, "More Balgeet Available soon");
        assertStopsAtTheEnd(player(1), R.id.prev_play_desc, R.id.next_play_desc, 0, 1, "More Baalgeet Not Available");
    }

    @Test
    public void backReleasesThePlayerAndOpensTheList() throws Exception {
        Play_Desc player = player(2);
        shadowOf(player.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // Back releases the player, reaching END, then opens the list and finishes.
        player.onBackPressed();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player.mediaPlayer).getState());
        Intent next = shadowOf(player).getNextStartedActivity();
        assertEquals(BaalGeet_ListView.class.getName(), next.getComponent().getClassName());
        assertTrue(player.isFinishing());
    }

    @Test
    public void destroyReleasesThePlayerAndDropsItsProgressCheck() throws Exception {
        Play_Desc player = player(3);
        // Two taps pause and then resume playback before the lifecycle ends.
        player.findViewById(R.id.play_desc).performClick();
        player.findViewById(R.id.play_desc).performClick();
        MediaPlayer song = player.mediaPlayer;
        // After destroy the player is released and the handler holds no pending progressRunnable.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(song).getState());
        assertFalse(player.handler.hasCallbacks(player.progressRunnable));
    }
}
