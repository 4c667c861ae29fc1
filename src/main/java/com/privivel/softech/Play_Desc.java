/*
 * Plays one song from a fixed list of raw audio resources and lets the user pause, resume and step
 * to the previous or next song, while showing the banner for the ad network that start stored.
 * onCreate reads the song index and list size from the launching intent, creates and starts a
 * MediaPlayer, picks the banner and schedules progressRunnable on handler. play toggles between
 * playing and paused. next and prev release the current player, create one for the new index and
 * call play. songId, isPlaying, currentPosition, duration and mediaPlayer are shared by all of
 * these, and onDestroy removes the pending check before releasing the player.
 */
package com.privivel.softech;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class Play_Desc extends Activity implements MediaPlayer.OnSeekCompleteListener {


    /**
     * Upper bound for songId in next, so it is the last song the next button can reach.
     */
    public int lastSongIndex = 0;
    public String songName;
    public TextView headingText;
    public Typeface typeface;
    public ImageView prevButton, playButton, nextButton, adImage;
    public MediaPlayer mediaPlayer;

    // banner code start
    public PublisherAdView publisherAdView;
    public LinearLayout bannerContainer;
    public Ad facebookAdView;
    public static String googleBannerId ,facebookBannerId,adNetwork;
    public LinearLayout dividerLayout;
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(progressRunnable);
        mediaPlayer.release();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Titles at the same index as songResIds, 18 entries each. next and prev show
     * songTitles[songId], while onCreate shows the NAME extra instead.
     */
    public String songTitles[] = {"આ દાતરડું કેવું", "આવ રે વરસાદ", "અડકો દડકો", "ચકી બેન ચકી બેન", "ચિડિયા રાની બડી સયાની", "સાઇકલ મારી સરર સરર જાય",
            "ઢીંગલી મારી", "ઈ યા ઈ યા ઓ..", "એક બિલાડી જાડી", "ઘોડો ઘુઘરીયાળો", "હાથી ભાઈ તો જાડા", "ક ખ ગ ઘ", "કાગડો કા કા કરતો",
            "મે તોતા મે તોતા", "નાની મારી આંખ", "નાની તેરી મોરની કો મોર લે ગયે", "ટામેટું રે ટામેટું", "વાર્તા રે વાર્તા ભાભા ઢોર ચારતા"};

    //timing
    public double currentPosition = 0;
    /**
     * Both values are in milliseconds from the player. progressRunnable uses their difference as
     * its next delay, and next and prev zero both before switching songs.
     */
    public double duration = 0;

    /**
     * One raw audio resource per song. songId indexes this array directly, so songId must stay
     * within 0..17 or the array access throws before MediaPlayer.create runs.
     */
    public final int[] songResIds = {R.raw.t1, R.raw.t2, R.raw.t3, R.raw.t4, R.raw.t5, R.raw.t6, R.raw.t7, R.raw.t8,
            R.raw.t9, R.raw.t10, R.raw.t11, R.raw.t12, R.raw.t13, R.raw.t14, R.raw.t15, R.raw.t16, R.raw.t17,
            R.raw.t18};


    /**
     * Created while the activity is constructed, so it is bound to that thread's looper and posted
     * runnables may touch the views.
     */
    public Handler handler = new Handler();
    //variables for media player
    public Boolean isPlaying = false;
    /**
     * Index into songResIds and songTitles of the song loaded in mediaPlayer.
     */
    public int songId =0;

    /**
     * Rather than ticking often, it wakes once near the expected end. With a duration of 90000 and
     * a position of 30000, it reposts itself 60000 ms later. Once the player is no longer playing,
     * it resets isPlaying and the play icon, so the next tap on play starts playback again.
     */
    public Runnable progressRunnable = new Runnable() {


        @Override
        public void run() {
            try {
                Log.d("handler","handler");
                currentPosition = mediaPlayer.getCurrentPosition();



                if (mediaPlayer.isPlaying()){
                    handler.postDelayed(this, (long)(duration - currentPosition));
                }
                else {
                    isPlaying = false;
                    playButton.setImageResource(R.drawable.play_v);
                }
            }catch (IllegalStateException  e){
                handler.removeCallbacks(progressRunnable);
                Log.d("time is complete","c");
                try {
                    finalize();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }

            }
            catch (Throwable e) {
                e.printStackTrace();
            }
        }
    };
    public final Runnable stopRunnable = new Runnable() {
        @Override
        public void run() {
            mediaPlayer.stop();
            Log.d("stophandler","stop");

            currentPosition = 0;
            duration = 0;
            isPlaying = false;
            playButton.setImageResource(R.drawable.play_v);

        }
    };

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        mediaPlayer.start();
        throw new NullPointerException();
    }

    @Override
    public void onBackPressed() {
        try {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Opens the list screen explicitly with the fade pair and finishes this one, so back
        // always leads to BaalGeet_ListView whatever the back stack holds.
        Intent intent = new Intent(Play_Desc.this, BaalGeet_ListView.class);
        ActivityOptions options = ActivityOptions.makeCustomAnimation(Play_Desc.this, R.anim.fade, R.anim.fade_out);
        startActivity(intent, options.toBundle());
        finish();

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.play_desc);
        typeface = Typeface.createFromAsset(getAssets(), "vd.ttf");
        headingText = findViewById(R.id.txt_heading_play_desc);
        prevButton = findViewById(R.id.prev_play_desc);
        playButton = findViewById(R.id.play_desc);
        nextButton = findViewById(R.id.next_play_desc);
        adImage = findViewById(R.id.ads_img);
        headingText.setTypeface(typeface);

        // The intent must carry extras, because getExtras returns null when there are none and the
        // next line would then throw.
        Bundle extras = getIntent().getExtras();
        lastSongIndex = extras.getInt("COUNTARRAY"); //count of array and list view
        // A count of 18 gives 17, the last valid index of songResIds and songTitles.
        lastSongIndex = lastSongIndex - 1;
        // Used unchanged as the index into songResIds, so the sender's ids must follow this
        // array's order.
        songId = extras.getInt("MUSIC_ID"); //get music id from list view
        Log.d("%did run", String.valueOf(songId));
        songName = getIntent().getStringExtra("NAME"); //get name from list view
        headingText.setText(songName);
        // MediaPlayer.create returns a prepared player, so start and getDuration can be called on
        // it without a separate prepare step.
        mediaPlayer = MediaPlayer.create(this, songResIds[songId]);

        // banner code start
        publisherAdView = findViewById(R.id.publisherAdView);
        bannerContainer = findViewById(R.id.banner_container2);
        // Playback starts here, which is why the pause icon, isPlaying = true and the first
        // progress check are set after the banner setup.
        mediaPlayer.start();
        // Copies the values start holds in static fields. adNetwork must not be null, since a
        // switch on a null String throws NullPointerException. start sets it to "" before sending
        // its config request.
        Play_Desc.googleBannerId=start.googleBannerId;
        Play_Desc.facebookBannerId=start.facebookBannerId;
        Play_Desc.adNetwork=start.adNetwork;
        // A value other than the four cases leaves both banner views with the visibility the
        // layout gives them.
        switch (Play_Desc.adNetwork) {
            case "facebook":
                AudienceNetworkAds.initialize(this);
                bannerContainer.setVisibility(View.VISIBLE);
                publisherAdView.setVisibility(View.GONE);
                AudienceNetworkAds.initialize(getApplicationContext());
                // The Audience Network banner is built in code and added to bannerContainer, which
                // is the only banner view shown in this case.
                com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, Play_Desc.facebookBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_90);
                facebookAdView = adView;
                bannerContainer.addView(adView);
                facebookAdView.loadAd();

                break;
            case "google":
                bannerContainer.setVisibility(View.GONE);
                publisherAdView.setVisibility(View.VISIBLE);
                // For "google", the ad unit id and the request go to the banner view already in
                // the layout.
                PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
                publisherAdView.setAdUnitId(Play_Desc.googleBannerId);
                publisherAdView.loadAd(adRequest);
                PublisherAdView googleAdView = new PublisherAdView(this);
                googleAdView.setVisibility(View.VISIBLE);
                googleAdView.setAdUnitId(Play_Desc.googleBannerId);
                break;

            case "OFF":
                bannerContainer.setVisibility(View.GONE);
                publisherAdView.setVisibility(View.GONE);
                bannerContainer.setVisibility(View.GONE);
                publisherAdView.setVisibility(View.GONE);
                break;
            case "":
                bannerContainer.setVisibility(View.GONE);
                publisherAdView.setVisibility(View.GONE);
                break;

        }
        // From here on, the icon and isPlaying agree with the player started above, so play treats
        // the next tap as a pause.
        playButton.setImageResource(R.drawable.pause_v);
        isPlaying = true;
        duration = mediaPlayer.getDuration();
        // The first check runs 100 ms after start. From then on progressRunnable reschedules
        // itself from the remaining time.
        handler.postDelayed(progressRunnable, 100);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From API 19, the window may extend past the screen edges, letting the layout draw
            // behind the system bars.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }



        // Swaps in the same pri_v image on press and release and plays a click sound. Returning
        // false leaves the touch unconsumed, so the view's normal click handling still runs.
        prevButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ((ImageView) v).setImageDrawable(getResources().getDrawable(R.drawable.pri_v));
                    v.playSoundEffect(android.view.SoundEffectConstants.CLICK);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ((ImageView) v).setImageDrawable(getResources().getDrawable(R.drawable.pri_v));
                    v.playSoundEffect(android.view.SoundEffectConstants.CLICK);
                }
                return false;
            }
        });

        // Same as the prevButton listener, using next_v.
        nextButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, final MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ((ImageView) v).setImageDrawable(getResources().getDrawable(R.drawable.next_v));
                    v.playSoundEffect(android.view.SoundEffectConstants.CLICK);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ((ImageView) v).setImageDrawable(getResources().getDrawable(R.drawable.next_v));
                    v.playSoundEffect(android.view.SoundEffectConstants.CLICK);
                }
                return false;
            }
        });
        dividerLayout = findViewById(R.id.ll_divider_bottom);

    }

    /**
     * Toggles on isPlaying rather than asking the player, so isPlaying must match the player's
     * state. next and prev set it to false before calling here, which makes the start branch run
     * on a fresh player. Starting reads the duration and posts a progress check. Pausing only
     * stores the position and leaves any posted check in place.
     */
    public void play(View v) {


        if (!isPlaying) {
            playButton.setImageResource(R.drawable.pause_v);
            mediaPlayer.start();
            currentPosition = 0;
            duration = 0;
            duration = mediaPlayer.getDuration();
            currentPosition = mediaPlayer.getCurrentPosition();

            Log.d("%dfinaltime", String.valueOf(duration));
            Log.d("%dstarttime", String.valueOf(currentPosition));

            handler.postDelayed(progressRunnable, 100);
            isPlaying = true;

        } else if (isPlaying) {
            currentPosition = mediaPlayer.getCurrentPosition();
            playButton.setImageResource(R.drawable.play_v);
            mediaPlayer.pause();
            isPlaying = false;
        }
    }


    /**
     * Advances only while songId is below lastSongIndex, which keeps songId + 1 inside songResIds.
     * At the last song it disables itself. If songId is already past lastSongIndex, the tap does
     * nothing.
     */
    @SuppressLint("WrongConstant")
    public void next(View v) {
        duration = 0;
        currentPosition = 0;
        // Moving forward re-enables prev, which prev disables at the first song.
        prevButton.setEnabled(true);
        prevButton.setImageResource(R.drawable.pri_v);
        if (lastSongIndex < songId) {
        } else if (lastSongIndex == songId) {
            Toast.makeText(this, "More Balgeet Available soon", Toast.LENGTH_SHORT).show();
            nextButton.setEnabled(false);
            nextButton.setImageResource(R.drawable.next_v);
        } else {
            // media player
            isPlaying = false;
            Log.d("%did", String.valueOf(songId));
            // The old player is reset and released before the field is replaced, so its resources
            // are freed as songId moves on.
            mediaPlayer.reset();
            mediaPlayer.release();
            songId += 1;
            Log.d("%did++", String.valueOf(songId));
            Log.d("%dcountarray", String.valueOf(lastSongIndex));
            mediaPlayer = MediaPlayer.create(this, songResIds[songId]);
            headingText.setText(songTitles[songId]);
            // isPlaying was set to false above, so play takes its start branch for the new player.
            play(v);

        }
    }


    /**
     * Mirrors next. At index 0 it shows a toast and disables itself. Otherwise it frees the
     * player, steps songId down by one, then loads and plays that song. Each tap re-enables next.
     */
    @SuppressLint("WrongConstant")
    //Button to play prev song
    public void prev(View v) {
        duration = 0;
        currentPosition = 0;
        nextButton.setEnabled(true);
        nextButton.setImageResource(R.drawable.next_v);
        if (songId == 0 ) {
            Toast.makeText(getApplicationContext(), "More Baalgeet Not Available", Toast.LENGTH_SHORT).show();
            prevButton.setEnabled(false);
            prevButton.setImageResource(R.drawable.pri_v);
        } else {
            Log.d("%dbefor prev id", String.valueOf(songId));
            isPlaying = false;
            mediaPlayer.reset();
            mediaPlayer.release();
            songId -= 1;
            Log.d("%did--", String.valueOf(songId));
            Log.d("%dcountarray", String.valueOf(lastSongIndex));
            mediaPlayer = MediaPlayer.create(this, songResIds[songId]);
            headingText.setText(songTitles[songId]);
            play(v);

        }
    }
}
