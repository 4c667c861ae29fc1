/*
 * Interstitial ad callbacks for the song list screen. A loaded ad is stored on the list screen.
 * When the user closes an ad, the next one starts loading, and the list's pendingAction decides
 * where to go: 1 opens Play_Desc for the selected song and 2 returns to Index. Error, click,
 * display and impression events do nothing.
 */
package app.listeners;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.privivel.softech.BaalGeet_ListView;
import com.privivel.softech.Index;
import com.privivel.softech.Play_Desc;
import com.privivel.softech.R;

public class BaalGeetListAdListener extends AbstractAdListener {
    public final BaalGeet_ListView listView;

    public BaalGeetListAdListener(BaalGeet_ListView listView) {
        this.listView = listView;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        listView.fbAd = ad;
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
        // The next interstitial starts loading as soon as this one closes, whatever the pending
        // action is.
        listView.fbInterstitialAd.loadAd();
        if (listView.pendingAction == 1) {
            listView.fbInterstitialAd.loadAd();
            Bundle bundle = new Bundle();
            Intent intent = new Intent(listView, Play_Desc.class);
            // Play_Desc receives the list count, the chosen index as MUSIC_ID and the title at
            // that index. selectedPosition must lie within titles, or get throws
            // IndexOutOfBoundsException.
            bundle.putInt("COUNTARRAY", listView.count);
            bundle.putInt("MUSIC_ID", listView.selectedPosition);
            intent.putExtras(bundle);
            intent.putExtra("NAME", listView.titles.get(listView.selectedPosition));
            ActivityOptions options = ActivityOptions.makeCustomAnimation(listView, R.anim.fade, R.anim.fade_out);
            listView.startActivity(intent, options.toBundle());
            // Finishing the list removes it from the back stack, so pressing Back in Play_Desc
            // does not return here.
            listView.finish();
        }
        // Action 2 resumes the list's song, which the ad paused, and returns to the index screen.
        // Any other value leaves the user on the list.
        if (listView.pendingAction == 2) {
            listView.screenSong.start();
            Intent intent = new Intent(listView, Index.class);
            ActivityOptions options = ActivityOptions.makeCustomAnimation(listView,
                    R.anim.fade, R.anim.fade_out);
            listView.startActivity(intent, options.toBundle());
            listView.finish();

        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
     }
}
