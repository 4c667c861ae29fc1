/*
 * Shows a grid of eighteen children's song titles in a Gujarati font, keeps a looping song
 * playing, and shows banner and interstitial ads from the network named by start.adNetwork.
 * onCreate copies the ad ids from start, sets up the banner, loads an interstitial, starts the
 * list song when the launch music is silent, and fills titles for GridAdapter. A title tap or the
 * back key first records pendingAction (and, for a tap, selectedPosition). It then either pauses
 * music and shows a loaded interstitial, or navigates at once. For the Google interstitial,
 * onAdClosed completes the recorded action by opening Play_Desc or returning to Index. The static
 * players LanchActivity.backgroundMusic, Index.musicPlayer and mediaPlayer are shared with other
 * screens.
 */
package com.privivel.softech;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.listeners.BaalGeetListAdListener;

import com.facebook.ads.Ad;
import com.facebook.ads.AudienceNetworkAds;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;

public class BaalGeet_ListView extends Activity {

    /**
     * The order of this array fixes each title's grid position, which is sent on as MUSIC_ID, so
     * the first title is 0 and the last is 17.
     */
    public String[] songTitles = {"આ દાતરડું કેવું",

            "આવ રે વરસાદ",

            "અડકો દડકો",

            "ચકી બેન ચકી બેન",

            "ચિડિયા રાની બડી સયાની",

            "સાઇકલ મારી સરર સરર જાય",

            "ઢીંગલી મારી",

            "ઈ યા ઈ યા ઓ..",

            "એક બિલાડી જાડી",

            "ઘોડો ઘુઘરીયાળો",

            "હાથી ભાઈ તો જાડા",

            "ક ખ ગ ઘ",

            "કાગડો કા કા કરતો",

            "મે તોતા મે તોતા",

            "નાની મારી આંખ",

            "નાની તેરી મોરની કો મોર લે ગયે",

            "ટામેટું રે ટામેટું",

            "વાર્તા રે વાર્તા ભાભા ઢોર ચારતા"};

    /**
     * Filled from songTitles in onCreate and read by GridAdapter and by every Play_Desc launch, so
     * its indexes match the grid positions.
     */
    public ArrayList<String> titles;

    public GridView gv;
    /**
     * Incremented once per title in onCreate, so it ends at 18 and is sent to Play_Desc as
     * COUNTARRAY; as an instance field it starts again from 0 for each new screen.
     */
    public int count = 0;
    public LinearLayout listLayout;
    public Typeface typeface;
    public LinearLayout ll_divider_bottom;
    /**
     * Static, so it outlives this screen and is shared by later instances; onCreate releases the
     * previous player before it creates a new one.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * The song this screen plays: the launch song, or mediaPlayer when onCreate started it. An
     * interstitial shown on back pauses it, and closing the ad resumes it.
     */
    public MediaPlayer screenSong;

    public LinearLayout banner_container2;
    public PublisherAdView mPublisherAdView;
    public com.facebook.ads.AdView adView;
    public com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    public int pendingAction = 0; // 0 = none, 1 = open song, 2 = back to Index
    public int selectedPosition; // position of the clicked song

    /**
     * These static copies are overwritten from start in every onCreate, so all instances read the
     * values of the most recently created screen.
     */
    public static String bannerAdUnitId;
    public static String bannerPlacementId;
    public static String interstitialPlacementId;
    public static String adNetwork;
    public static String interstitialAdUnitId;
    public com.facebook.ads.InterstitialAd fbInterstitialAd;
    /**
     * Compared by reference with fbInterstitialAd; the Audience Network interstitial is considered
     * for display only when both fields hold the same object.
     */
    public Ad fbAd;



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Set before the branch so that onAdClosed knows to return to Index once the ad is
        // dismissed.
        pendingAction = 2;
        // A switch on a String throws NullPointerException when the value is null, so onCreate
        // must have copied a non-null adNetwork from start.
        switch (adNetwork) {
            case "google":
                // A loaded ad is shown and this screen stays open, leaving navigation to
                // onAdClosed; only the first playing player in the order launch music,
                // Index.musicPlayer, mediaPlayer is paused.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();

                    //pause music on ads display
                    if (LanchActivity.backgroundMusic.isPlaying()) {
                        LanchActivity.backgroundMusic.pause();
                    } else if (Index.musicPlayer.isPlaying()) {
                        Index.musicPlayer.pause();
                    } else if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                } else {
                    // With no loaded ad, the screen returns to Index with the fade animations and
                    // closes itself, and the music is left as it is.
                    Intent i = new Intent(BaalGeet_ListView.this, Index.class);
                    ActivityOptions options = ActivityOptions.makeCustomAnimation(BaalGeet_ListView.this, R.anim.fade, R.anim.fade_out);
                    startActivity(i, options.toBundle());
                    finish();
                }
                break;
            case "facebook":
                // When fbAd is not this interstitial, or it has not loaded, back navigates
                // directly, just as the Google branch does without an ad.
                if (fbAd == fbInterstitialAd) {
                    if (fbInterstitialAd.isAdLoaded()) {
                        //pause music on ads display
                        if (LanchActivity.backgroundMusic.isPlaying()) {
                            LanchActivity.backgroundMusic.pause();
                        } else if (Index.musicPlayer.isPlaying()) {
                            Index.musicPlayer.pause();
                        } else if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                        }

                        // Here the music is paused before show() is called, whereas the Google
                        // branch shows the ad first.
                        fbInterstitialAd.show();
                    } else {
                        Intent i = new Intent(BaalGeet_ListView.this, Index.class);
                        ActivityOptions options = ActivityOptions.makeCustomAnimation(BaalGeet_ListView.this, R.anim.fade, R.anim.fade_out);
                        startActivity(i, options.toBundle());
                        finish();
                    }
                } else {
                    Intent i = new Intent(BaalGeet_ListView.this, Index.class);
                    ActivityOptions options = ActivityOptions.makeCustomAnimation(BaalGeet_ListView.this, R.anim.fade, R.anim.fade_out);
                    startActivity(i, options.toBundle());
                    finish();
                }
                break;
            // With ads set to OFF, or with any unlisted value, back returns to Index at once.
            case "OFF":
                Intent intent = new Intent(this, Index.class);
                ActivityOptions options = ActivityOptions.makeCustomAnimation(this, R.anim.fade, R.anim.fade_out);
                startActivity(intent, options.toBundle());
                finish();
                break;
            default:
                startActivity(new Intent(this, Index.class),
                        ActivityOptions.makeCustomAnimation(this, R.anim.fade, R.anim.fade_out).toBundle());
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baalgeet_listview);

        // Ad settings come from static fields on start each time the screen is created.
        bannerAdUnitId = start.googleBannerId;
        bannerPlacementId = start.facebookBannerId;
        interstitialPlacementId = start.facebookInterstitialId;
        adNetwork = start.adNetwork;
        interstitialAdUnitId = start.googleInterstitialId;

        // banner ads show
        mPublisherAdView = findViewById(R.id.publisherAdView);
        banner_container2 = findViewById(R.id.banner_container2);

        // google and facebook each make exactly one of the two banner views visible; the remaining
        // listed cases hide both, and an unlisted value leaves the visibility from the layout.
        switch (adNetwork) {
            case "google":
                banner_container2.setVisibility(View.GONE);
                mPublisherAdView.setVisibility(View.VISIBLE);
                // The Google banner reuses publisherAdView from the layout and loads it with a
                // default request.
                PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
                mPublisherAdView.setAdUnitId(bannerAdUnitId);
                mPublisherAdView.loadAd(adRequest);
                PublisherAdView adView2 = new PublisherAdView(this);
                adView2.setVisibility(View.VISIBLE);
                adView2.setAdUnitId(bannerAdUnitId);

                // Only the google case creates mInterstitialAd during onCreate; later taps in this
                // case create it again when no ad is ready.
                loadInterstitialAd();
                break;
            case "facebook":
                AudienceNetworkAds.initialize(this);
                banner_container2.setVisibility(View.VISIBLE);
                mPublisherAdView.setVisibility(View.GONE);

                AudienceNetworkAds.initialize(getApplicationContext());
                // The Audience Network banner is built in code at the 90 dp height and added to
                // banner_container2 before it loads.
                adView = new com.facebook.ads.AdView(this, bannerPlacementId, com.facebook.ads.AdSize.BANNER_HEIGHT_90);
                banner_container2.addView(adView);
                adView.loadAd();

                AudienceNetworkAds.initialize(this);
                fbInterstitialAd = new com.facebook.ads.InterstitialAd(this, interstitialPlacementId);
                fbInterstitialAd.setAdListener(new BaalGeetListAdListener(this));
                fbInterstitialAd.loadAd();
                break;
            case "":
                banner_container2.setVisibility(View.GONE);
                mPublisherAdView.setVisibility(View.GONE);
                break;
            case "OFF":
                banner_container2.setVisibility(View.GONE);
                mPublisherAdView.setVisibility(View.GONE);
                banner_container2.setVisibility(View.GONE);
                mPublisherAdView.setVisibility(View.GONE);
                break;
        }



        // The font is loaded from assets once here, and GridAdapter applies it to every title
        // cell.
        typeface = Typeface.createFromAsset(getAssets(), "vd.ttf");
        listLayout = findViewById(R.id.lin_balgeet_listview);
        titles = new ArrayList<String>();
        // screenSong defaults to the launch music, and the branch below swaps in mediaPlayer when
        // the launch music is silent.
        screenSong = LanchActivity.backgroundMusic;
        if (!LanchActivity.backgroundMusic.isPlaying()) {
            // The player of an earlier list is released before it is replaced.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            // MediaPlayer.create returns a prepared player, so start() can follow directly;
            // looping keeps it playing until a tap or an ad pauses or stops it.
            mediaPlayer = MediaPlayer.create(this, R.raw.baalgeetsong);
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
            screenSong = mediaPlayer;
        }
        // Copies every title into the list and counts it; with 18 titles, count ends at 18.
        for (String songTitle : songTitles) {
            count++;
            titles.add(songTitle);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 19 and later the window may lay out beyond the screen decorations, so the
            // layout can extend under the system bars.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        gv = findViewById(R.id.baalgeet_listview);
        // The adapter reads titles and typeface, both set above, so it must be attached only after
        // they are ready.
        gv.setAdapter(new GridAdapter(this));
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
                selectedPosition = position; // store variable of selected position
                // Marks the pending action as opening a song; onAdClosed reads it when an ad was
                // shown.
                pendingAction = 1;
                switch (adNetwork) {
                    case "google":
                        // While the ad is up the screen waits, and onAdClosed uses
                        // selectedPosition to open Play_Desc.
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();

                            //pause music on ads display
                            if (LanchActivity.backgroundMusic.isPlaying()) {
                                LanchActivity.backgroundMusic.pause();
                            } else if (Index.musicPlayer.isPlaying()) {
                                Index.musicPlayer.pause();
                            } else if (mediaPlayer.isPlaying()) {
                                mediaPlayer.pause();
                            }
                        } else {
                            // No ad is ready, so a fresh one is requested for the next tap.
                            loadInterstitialAd();
                            // Play_Desc is started only from one of these two branches, that is,
                            // when the launch music or mediaPlayer is playing. The launch music is stopped,
                            // not paused, and Index.musicPlayer is paused alongside it.
                            if (LanchActivity.backgroundMusic.isPlaying()) {
                                LanchActivity.backgroundMusic.stop();
                                Index.musicPlayer.pause();
                                // Example: tapping the third cell sends COUNTARRAY 18, MUSIC_ID 2
                                // and NAME titles.get(2) to Play_Desc.
                                Bundle bundle = new Bundle();
                                Intent intent = new Intent(BaalGeet_ListView.this, Play_Desc.class);
                                bundle.putInt("COUNTARRAY", count);
                                bundle.putInt("MUSIC_ID", position);
                                intent.putExtras(bundle);
                                intent.putExtra("NAME", titles.get(position));
                                ActivityOptions options = ActivityOptions.makeCustomAnimation(BaalGeet_ListView.this, R.anim.fade, R.anim.fade_out);
                                startActivity(intent, options.toBundle());
                                finish();
                            } else if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                // A stopped MediaPlayer must be prepared again before it can
                                // restart; the next list screen's onCreate releases this one and
                                // creates a new player.
                                mediaPlayer.stop();
                                Bundle bundle = new Bundle();
                                Intent intent = new Intent(BaalGeet_ListView.this, Play_Desc.class);
                                bundle.putInt("COUNTARRAY", count);
                                bundle.putInt("MUSIC_ID", position);
                                intent.putExtras(bundle);
                                intent.putExtra("NAME", titles.get(position));
                                ActivityOptions options = ActivityOptions.makeCustomAnimation(BaalGeet_ListView.this, R.anim.fade, R.anim.fade_out);
                                startActivity(intent, options.toBundle());
                                finish();
                            }
                        }
                        break;
                    case "facebook":
                        // The Audience Network path follows the Google one, except that no new
                        // interstitial is requested when none is ready.
                        if (fbAd == fbInterstitialAd) {
                            if (fbInterstitialAd.isAdLoaded()) {
                                fbInterstitialAd.show();

                                //pause music on ads display
                                if (LanchActivity.backgroundMusic.isPlaying()) {
                                    LanchActivity.backgroundMusic.pause();
                                } else if (Index.musicPlayer.isPlaying()) {
                                    Index.musicPlayer.pause();
                                } else if (mediaPlayer.isPlaying()) {
                                    mediaPlayer.pause();
                                }
                            } else {
                                if (LanchActivity.backgroundMusic.isPlaying()) {
                                    LanchActivity.backgroundMusic.stop();
                                    Index.musicPlayer.pause();
                                    Bundle bundle = new Bundle();
                                    Intent intent = new Intent(BaalGeet_ListView.this, Play_Desc.class);
                                    bundle.putInt("COUNTARRAY", count);
                                    bundle.putInt("MUSIC_ID", position);
                                    intent.putExtras(bundle);
                                    intent.putExtra("NAME", titles.get(position));
                                    ActivityOptions options = ActivityOptions.makeCustomAnimation(BaalGeet_ListView.this, R.anim.fade, R.anim.fade_out);
                                    startActivity(intent, options.toBundle());
                                    finish();
                                } else if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                    mediaPlayer.stop();
                                    Bundle bundle = new Bundle();
                                    Intent intent = new Intent(BaalGeet_ListView.this, Play_Desc.class);
                                    bundle.putInt("COUNTARRAY", count);
                                    bundle.putInt("MUSIC_ID", position);
                                    intent.putExtras(bundle);
                                    intent.putExtra("NAME", titles.get(position));
                                    ActivityOptions options = ActivityOptions.makeCustomAnimation(BaalGeet_ListView.this, R.anim.fade, R.anim.fade_out);
                                    startActivity(intent, options.toBundle());
                                    finish();
                                }
                            }
                        } else {
                            // fbAd is not the interstitial here, so the song opens directly
                            // without an ad, under the same music rules.
                            if (LanchActivity.backgroundMusic.isPlaying()) {
                                LanchActivity.backgroundMusic.stop();
                                Index.musicPlayer.pause();
                                Bundle bundle = new Bundle();
                                Intent intent = new Intent(BaalGeet_ListView.this, Play_Desc.class);
                                bundle.putInt("COUNTARRAY", count);
                                bundle.putInt("MUSIC_ID", position);
                                intent.putExtras(bundle);
                                intent.putExtra("NAME", titles.get(position));
                                ActivityOptions options = ActivityOptions.makeCustomAnimation(BaalGeet_ListView.this, R.anim.fade, R.anim.fade_out);
                                startActivity(intent, options.toBundle());
                                finish();
                            } else if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                mediaPlayer.stop();
                                Bundle bundle = new Bundle();
                                Intent intent = new Intent(BaalGeet_ListView.this, Play_Desc.class);
                                bundle.putInt("COUNTARRAY", count);
                                bundle.putInt("MUSIC_ID", position);
                                intent.putExtras(bundle);
                                intent.putExtra("NAME", titles.get(position));
                                ActivityOptions options = ActivityOptions.makeCustomAnimation(BaalGeet_ListView.this, R.anim.fade, R.anim.fade_out);
                                startActivity(intent, options.toBundle());
                                finish();
                            }
                        }
                        break;
                    case "OFF":
                    // OFF and any unlisted network value skip ads and open the song directly.
                    default:
                        if (LanchActivity.backgroundMusic.isPlaying()) {
                            LanchActivity.backgroundMusic.stop();
                            Index.musicPlayer.pause();
                            Bundle bundle = new Bundle();
                            Intent intent = new Intent(BaalGeet_ListView.this, Play_Desc.class);
                            bundle.putInt("COUNTARRAY", count);
                            bundle.putInt("MUSIC_ID", position);
                            intent.putExtras(bundle);
                            intent.putExtra("NAME", titles.get(position));
                            ActivityOptions options = ActivityOptions.makeCustomAnimation(BaalGeet_ListView.this, R.anim.fade, R.anim.fade_out);
                            startActivity(intent, options.toBundle());
                            finish();
                        } else if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                            Bundle bundle = new Bundle();
                            Intent intent = new Intent(BaalGeet_ListView.this, Play_Desc.class);
                            bundle.putInt("COUNTARRAY", count);
                            bundle.putInt("MUSIC_ID", position);
                            intent.putExtras(bundle);
                            intent.putExtra("NAME", titles.get(position));
                            ActivityOptions options = ActivityOptions.makeCustomAnimation(BaalGeet_ListView.this, R.anim.fade, R.anim.fade_out);
                            startActivity(intent, options.toBundle());
                            finish();
                        }
                        break;
                }
            }
        });
        ll_divider_bottom = findViewById(R.id.ll_divider_bottom);
    }


    /**
     * Supplies one cell per entry of titles to the grid, using the outer activity's titles list
     * and typeface.
     */
    public class GridAdapter extends BaseAdapter {
        public GridAdapter(Context context) {
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @SuppressLint({"ViewHolder", "InflateParams"})
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Each call inflates a new cell with no parent and then sets its font and the title
            // for position i.
            View gridView = getLayoutInflater().inflate(R.layout.view_for_listview, null);
            TextView tv = gridView.findViewById(R.id.view_text);
            // set Gujarati font style
            tv.setTypeface(typeface);
            tv.setText(titles.get(i));
            return gridView;
        }

        @Override
        public Object getItem(int position) {
            return null;

        }

        @Override
        public long getItemId(int i) {
            return 0;
        }
    }

    /**
     * Static helper that the ad listener uses to request a new interstitial on the given activity.
     */
    public static void reloadInterstitialAd(BaalGeet_ListView activity) {
        activity.loadInterstitialAd();
    }

    /**
     * Each call builds a new InterstitialAd and replaces mInterstitialAd, so isLoaded() always
     * reports on the latest request.
     */
    public final void loadInterstitialAd() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(BaalGeet_ListView.this);
        mInterstitialAd.setAdUnitId(interstitialAdUnitId);
        Bundle extras = new Bundle();
        // This extras bundle and the child-directed tag mark the request as being for a family and
        // child audience.
        extras.putBoolean("is_designed_for_families", true);

        AdRequest.Builder builder = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras);
        builder.tagForChildDirectedTreatment(true);
        mInterstitialAd.loadAd(builder.build());

        // The listener is attached after loadAd is called and handles only onAdClosed.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // A fresh interstitial is requested as soon as this one closes, so the next tap or
                // back press can show an ad.
                BaalGeet_ListView.reloadInterstitialAd(BaalGeet_ListView.this);
                // For a song tap, Play_Desc opens with the stored selectedPosition, because the
                // click handler's position is not available in this callback.
                if (pendingAction == 1) {
                    loadInterstitialAd();
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent(BaalGeet_ListView.this, Play_Desc.class);
                    bundle.putInt("COUNTARRAY", count);
                    bundle.putInt("MUSIC_ID", selectedPosition);
                    intent.putExtras(bundle);
                    intent.putExtra("NAME", titles.get(selectedPosition));
                    ActivityOptions options = ActivityOptions.makeCustomAnimation(BaalGeet_ListView.this, R.anim.fade, R.anim.fade_out);
                    startActivity(intent, options.toBundle());
                    finish();
                }
                // Going back resumes the song that was paused when the ad was shown, then returns
                // to Index.
                if (pendingAction == 2) {
                    screenSong.start();
                    Intent intent = new Intent(BaalGeet_ListView.this, Index.class);
                    ActivityOptions options = ActivityOptions.makeCustomAnimation(BaalGeet_ListView.this, R.anim.fade, R.anim.fade_out);
                    startActivity(intent, options.toBundle());
                    finish();
                }
            }
        });
    }
}
