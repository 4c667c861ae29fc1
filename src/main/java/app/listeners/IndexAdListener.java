/*
 * Interstitial callbacks for the index screen. A loaded ad is kept on Index. Closing an ad reloads
 * the next one, then acts on lastAction: 1 opens the song list, and 2 stops playback and closes
 * the app's task.
 */
package app.listeners;

import android.app.ActivityOptions;
import android.content.Intent;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.privivel.softech.BaalGeet_ListView;
import com.privivel.softech.Index;
import com.privivel.softech.LanchActivity;
import com.privivel.softech.R;

/**
 * Interstitial callbacks for the index screen. The close event performs the action queued in
 * index.lastAction.
 */
public class IndexAdListener extends AbstractAdListener {
    public final Index index;

    public IndexAdListener(Index index) {
        this.index = index;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        index.loadedInterstitialAd = ad;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
         }

    @Override
    public void onAdClicked(Ad ad) {
         }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
         }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // The reload happens on every close, so the next interstitial is already loading before
        // any navigation.
        index.facebookInterstitialAd.loadAd();
        if (index.lastAction == 1) {
            index.facebookInterstitialAd.loadAd();
            Intent intent = new Intent(index, BaalGeet_ListView.class);
            ActivityOptions options = ActivityOptions.makeCustomAnimation(index,
                    R.anim.fade, R.anim.fade_out);
            index.startActivity(intent, options.toBundle());
            index.finish();
        }
        // Stops the first of the three players found playing. backgroundMusic and musicPlayer are
        // read without a null check, so both must be set by this point; the list's mediaPlayer may
        // be null.
        if (index.lastAction == 2) {
            if (LanchActivity.backgroundMusic.isPlaying()) {
                LanchActivity.backgroundMusic.stop();
                index.finishAffinity();
            } else if (Index.musicPlayer.isPlaying()) {
                Index.musicPlayer.stop();
                index.finishAffinity();
            } else if (BaalGeet_ListView.mediaPlayer != null && BaalGeet_ListView.mediaPlayer.isPlaying()) {
                BaalGeet_ListView.mediaPlayer.stop();
                index.finishAffinity();
            }
            // Reached in every case of action 2, so the task's activities finish even when nothing
            // was playing. The calls inside the branches only repeat it.
            index.finishAffinity();

        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
     }
}
