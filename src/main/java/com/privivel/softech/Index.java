/*
 * Shows the home screen: it wires four text views to actions and, based on the ad network named in
 * start's static fields, shows a banner and preloads an interstitial. The home button and the back
 * press share one pattern. When an interstitial is ready they show it and stop or pause music;
 * otherwise they go straight on to the song list or close the whole task. The int lastAction
 * records which of the two asked for the ad, so the AdMob close listener can finish that action
 * afterwards. The music players are static and shared with LanchActivity and BaalGeet_ListView, so
 * this screen stops or pauses players it did not create.
 */
package com.privivel.softech;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.listeners.UpdateDialogTask;
import app.listeners.IndexAdListener;

import com.facebook.ads.Ad;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class Index extends Activity
{
	public TextView homeGeetButton, homeMoreButton, rateUsButton, privacyText;

	/**
	 * Static, so a later home screen can release the player of an earlier one in onCreate.
	 */
	public static MediaPlayer musicPlayer;

	public LinearLayout bannerContainer;

	public com.google.android.gms.ads.InterstitialAd adMobInterstitialAd;
	/**
	 * The ad IDs and the network name are static copies of start's values, refreshed on every
	 * onCreate.
	 */
	public static String googleInterstitialID;

	public Ad facebookAdview;
	public static String facebookBannerID;

	public InterstitialAd facebookInterstitialAd;
	public Ad loadedInterstitialAd;
	public static String facebookInterstitialID;

	public PublisherAdView google_PublisherAdView;
	public static String google_publisher_ad_unit_id;

	/**
	 * 0 until an action happens. 1 means the home button asked for an AdMob interstitial and 2
	 * means the back press did. The AdMob close listener reads it to decide whether to open the
	 * song list or exit.
	 */
	public int lastAction = 0;

	public static String mAdNetwork;
	public static String versionCode;
	public static String versionName;

	/**
	 * Stops at most one player per press. The chain checks the splash song, then this screen's
	 * player, then the list player, and stops only the first that is playing. mAdNetwork must be
	 * set before this runs, because a switch on a null String throws NullPointerException.
	 */
	@Override
	public void onBackPressed() {
		lastAction = 2;

		switch (mAdNetwork) {
			case "google":
				// With a loaded AdMob ad the app is not closed here; the close listener calls
				// finishAffinity because lastAction is 2.
				if (adMobInterstitialAd.isLoaded()) {
					adMobInterstitialAd.show();
					if (LanchActivity.backgroundMusic.isPlaying()) {
						LanchActivity.backgroundMusic.stop();
					} else if (musicPlayer.isPlaying()) {
						musicPlayer.stop();
					} else if (BaalGeet_ListView.mediaPlayer != null && BaalGeet_ListView.mediaPlayer.isPlaying()) {
						BaalGeet_ListView.mediaPlayer.stop();
					}
				} else {
					if (LanchActivity.backgroundMusic.isPlaying()) {
						LanchActivity.backgroundMusic.stop();
						finishAffinity();
					} else if (musicPlayer.isPlaying()) {
						musicPlayer.stop();
						finishAffinity();
					}else if (BaalGeet_ListView.mediaPlayer != null) {
						if (BaalGeet_ListView.mediaPlayer.isPlaying()) {
							BaalGeet_ListView.mediaPlayer.stop();
						}
						finishAffinity();
					} else {
						finishAffinity();
					}
				}
				break;
			case "facebook":
				// The Facebook ad is shown only when loadedInterstitialAd is this same object. If
				// it is, but isAdLoaded is false, the press does nothing.
				if (loadedInterstitialAd == facebookInterstitialAd) {

					if (facebookInterstitialAd.isAdLoaded()) {
						facebookInterstitialAd.show();

						if (LanchActivity.backgroundMusic.isPlaying()) {
							LanchActivity.backgroundMusic.stop();
						} else if (musicPlayer.isPlaying()) {
							musicPlayer.stop();

						} else if (BaalGeet_ListView.mediaPlayer != null && BaalGeet_ListView.mediaPlayer.isPlaying()) {
							BaalGeet_ListView.mediaPlayer.stop();
						}
					}
				} else {
					if (LanchActivity.backgroundMusic.isPlaying()) {
						LanchActivity.backgroundMusic.stop();
						finishAffinity();
					} else if (musicPlayer.isPlaying()) {
						musicPlayer.stop();
						finishAffinity();
					}else if (BaalGeet_ListView.mediaPlayer != null) {
						if (BaalGeet_ListView.mediaPlayer.isPlaying()) {
							BaalGeet_ListView.mediaPlayer.stop();
						}
						finishAffinity();
					} else {
						finishAffinity();
					}
				}
				break;
			case "OFF":
				if (LanchActivity.backgroundMusic.isPlaying()) {
					LanchActivity.backgroundMusic.stop();
					finishAffinity();
				} else if (musicPlayer.isPlaying()) {
					musicPlayer.stop();
					finishAffinity();
				}else if (BaalGeet_ListView.mediaPlayer != null) {
					if (BaalGeet_ListView.mediaPlayer.isPlaying()) {
						BaalGeet_ListView.mediaPlayer.stop();
					}
					finishAffinity();
				} else {
					finishAffinity();
				}
				// falls through to the default handling
			default:
				if (LanchActivity.backgroundMusic.isPlaying()) {
					LanchActivity.backgroundMusic.stop();
					finishAffinity();
				} else if (musicPlayer.isPlaying()) {
					musicPlayer.stop();
					finishAffinity();
				} else if (BaalGeet_ListView.mediaPlayer != null) {
					if (BaalGeet_ListView.mediaPlayer.isPlaying()) {
						BaalGeet_ListView.mediaPlayer.stop();
					}
					finishAffinity();
				} else {
					finishAffinity();
				}
				break;
		}
	}

	/**
	 * Order matters here. The switch that reads mAdNetwork runs only after start's values are
	 * copied into the static fields. The google branch creates the interstitial that the click and
	 * back handlers later call isLoaded on.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index);

		//Button
		homeGeetButton = findViewById(R.id.img_btnhomegeet);
		rateUsButton = findViewById(R.id.img_btnrateus);
		homeMoreButton = findViewById(R.id.img_btnhomemore);
		privacyText = findViewById(R.id.privency);

		//Ads
		google_PublisherAdView = findViewById(R.id.publisherAdView);
		bannerContainer = this.findViewById(R.id.banner_container2);

		//Music
		// The player of an earlier home screen is released before it is replaced.
		if (musicPlayer != null) {
			musicPlayer.release();
		}
		musicPlayer = LanchActivity.backgroundMusic;
		// Creates this screen's own looping player of the song; this class prepares it but never
		// starts it.
		musicPlayer = MediaPlayer.create(this, R.raw.baalgeetsong);
		musicPlayer.setLooping(true);

		//Initialize Facebook Ad
		AudienceNetworkAds.initialize(this);
		Index.this.getApplicationContext().getPackageName();
		// versionCode is the server's v_code, or "0" from start when no reply has set it.
		versionCode = start.versionCode;
		// versionCode must hold only digits, because the check below parses it with
		// Integer.parseInt, which throws NumberFormatException otherwise.
		versionName = start.versionName;

		//Run the delayed task when the version code is above 1
		// For example, "2" posts UpdateDialogTask after 500 ms, while "1" or "0" skip it.
		if (1 < Integer.parseInt(versionCode))
		{
			// Handler() binds to the looper of the thread running onCreate, so UpdateDialogTask
			// runs on the main thread after half a second.
			new Handler().postDelayed(new UpdateDialogTask(Index.this), 500L);
		}

		google_publisher_ad_unit_id = start.googleBannerId;
		facebookBannerID = start.facebookBannerId;
		facebookInterstitialID = start.facebookInterstitialId;
		mAdNetwork = start.adNetwork;
		googleInterstitialID = start.googleInterstitialId;

		// Each network value picks which banner view is visible. Any value other than the four
		// cases leaves both views as the layout defines them and creates no interstitial.
		switch (mAdNetwork) {
			case "google":
				// Google uses the PublisherAdView from the layout and hides the Facebook
				// container.
				bannerContainer.setVisibility(View.GONE);
				google_PublisherAdView.setVisibility(View.VISIBLE);
				PublisherAdRequest publisherAdRequest = new PublisherAdRequest.Builder().build();
				google_PublisherAdView.setAdUnitId(google_publisher_ad_unit_id);
				google_PublisherAdView.loadAd(publisherAdRequest);
				PublisherAdView publisherAdView = new PublisherAdView(Index.this);
				publisherAdView.setVisibility(View.VISIBLE);
				publisherAdView.setAdUnitId(google_publisher_ad_unit_id);
				loadAdMobInterstitial();
				break;
			case "facebook":
				AudienceNetworkAds.initialize(this);
				bannerContainer.setVisibility(View.VISIBLE);
				google_PublisherAdView.setVisibility(View.GONE);
				AudienceNetworkAds.initialize(Index.this.getApplicationContext());
				// The Facebook banner is built in code at the 90 dp height and added to the
				// container before it loads.
				AdView bannerView = new AdView(this, facebookBannerID, AdSize.BANNER_HEIGHT_90);
				facebookAdview = bannerView;

				bannerContainer.addView(bannerView);
				facebookAdview.loadAd();

				AudienceNetworkAds.initialize(this);
				facebookInterstitialAd=new InterstitialAd(this, facebookInterstitialID);
				// The listener is attached before loadAd so it is in place for the load's events.
				facebookInterstitialAd.setAdListener(new IndexAdListener(Index.this));
				facebookInterstitialAd.loadAd();
				break;
			case "OFF":
				bannerContainer.setVisibility(View.GONE);
				google_PublisherAdView.setVisibility(View.GONE);
				bannerContainer.setVisibility(View.GONE);
				google_PublisherAdView.setVisibility(View.GONE);
				break;
			case "":
				bannerContainer.setVisibility(View.GONE);
				google_PublisherAdView.setVisibility(View.GONE);
				break;
		}

		//Window
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			// FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen bounds and draw under
			// the system bars; it is applied from KitKat on.
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}

		//Policy
		privacyText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the poly screen with a "poly" extra and a fade-in, fade-out transition.
				Intent intent = new Intent(Index.this, poly.class);
				intent.putExtra("poly", "poly");
				Bundle bndlanimation = ActivityOptions.makeCustomAnimation(Index.this, R.anim.fade, R.anim.fade_out).toBundle();
				startActivity(intent, bndlanimation);
			}
		});

		//Home Button
		homeGeetButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Marks the home button as the source, so the AdMob close listener opens the song
				// list.
				lastAction = 1;

				switch (mAdNetwork) {
					case "google":
						if (adMobInterstitialAd.isLoaded()) {
							adMobInterstitialAd.show();
							// Unlike the back press, this chain picks a player by null checks. If
							// the splash player exists, only it is considered, even when it is not
							// playing. The next player is tried only when the earlier one is null.
							if (LanchActivity.backgroundMusic != null) {
								if (LanchActivity.backgroundMusic.isPlaying()) {
									LanchActivity.backgroundMusic.pause();
								}
							} else if (musicPlayer != null) {
								if (musicPlayer.isPlaying()) {
									musicPlayer.pause();
								}
							} else {
								if (BaalGeet_ListView.mediaPlayer != null) {
									if (BaalGeet_ListView.mediaPlayer != null && BaalGeet_ListView.mediaPlayer.isPlaying()) {
										BaalGeet_ListView.mediaPlayer.pause();
									}
								}
							}
						} else {
							// Without a ready ad, the list opens at once and this screen finishes.
							Intent intent = new Intent(Index.this, BaalGeet_ListView.class);
							Bundle bndlanimation = ActivityOptions.makeCustomAnimation(Index.this, R.anim.fade, R.anim.fade_out).toBundle();
							startActivity(intent, bndlanimation);
							finish();
						}
						break;
					case "facebook":
						if (loadedInterstitialAd == facebookInterstitialAd) {
							if (facebookInterstitialAd.isAdLoaded()) {
								// After showing a Facebook ad, this listener does not open the
								// list itself; only the branches without an ad navigate.
								facebookInterstitialAd.show();
								if (LanchActivity.backgroundMusic != null) {
									if (LanchActivity.backgroundMusic.isPlaying()) {
										LanchActivity.backgroundMusic.pause();
									}
								} else if (musicPlayer != null) {
									if (musicPlayer.isPlaying()) {
										musicPlayer.pause();
									}
								} else {
									if (BaalGeet_ListView.mediaPlayer != null) {
										if (BaalGeet_ListView.mediaPlayer != null && BaalGeet_ListView.mediaPlayer.isPlaying()) {
											BaalGeet_ListView.mediaPlayer.pause();
										}
									}
								}
							} else {
								Intent intent = new Intent(Index.this, BaalGeet_ListView.class);
								Bundle bndlanimation = ActivityOptions.makeCustomAnimation(Index.this, R.anim.fade, R.anim.fade_out).toBundle();
								startActivity(intent, bndlanimation);
								finish();
							}
						} else {
							Intent intent = new Intent(Index.this, BaalGeet_ListView.class);
							Bundle bndlanimation = ActivityOptions.makeCustomAnimation(Index.this, R.anim.fade, R.anim.fade_out).toBundle();
							startActivity(intent, bndlanimation);
							finish();
						}
						break;
					case "OFF": {
						Intent intent = new Intent(Index.this, BaalGeet_ListView.class);
						Bundle bndlanimation = ActivityOptions.makeCustomAnimation(Index.this, R.anim.fade, R.anim.fade_out).toBundle();
						startActivity(intent, bndlanimation);
						finish();
						break;
					}
					// Any other network value, including the empty string, opens the list
					// directly.
					default: {
						Intent intent = new Intent(Index.this, BaalGeet_ListView.class);
						Bundle bndlanimation = ActivityOptions.makeCustomAnimation(Index.this, R.anim.fade, R.anim.fade_out).toBundle();
						startActivity(intent, bndlanimation);
						finish();
						break;
					}
				}
			}
		});

		//RateButton
		rateUsButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			@SuppressLint("WrongConstant")
			public void onClick(View v)
			{	
				// Opens a store page only with a connection; otherwise a toast is shown and
				// nothing opens.
				if(isNetworkAvailable())
				{
					Uri uri;
					String appPackageName = getPackageName();
					try
					{
						// The market scheme opens the store app at this app's package. When no app
						// handles that scheme, ActivityNotFoundException sends the same page to a
						// web viewer instead.
						uri = Uri.parse("market://details?id=" + appPackageName);
						startActivity(new Intent(Intent.ACTION_VIEW, uri));
					}
					catch (android.content.ActivityNotFoundException anfe)
					{
						uri = Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName());
						startActivity(new Intent(Intent.ACTION_VIEW, uri));
					}
				}
				else
				{
					Toast.makeText(Index.this, "Sorry Internet Connection is not Available :) Please, try again later..!!", Toast.LENGTH_LONG).show();
				}
			}
		});

		//Profile Button
		homeMoreButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			@SuppressLint("WrongConstant")
			public void onClick(View v)
			{
				if(isNetworkAvailable())
				{
					Intent webIntent;
					try
					{
						// Opens a store search for the publisher's apps in whatever app handles
						// the https link.
						webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub%3AExampleDev&c=apps&hl=en"));
						startActivity(webIntent);
					}
					catch (ActivityNotFoundException e)
					{
						webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub%3AExampleDev&c=apps&hl=en"));
						startActivity(webIntent);
					}
				}
				else
				{
					Toast.makeText(Index.this.getApplicationContext(), "Sorry Internet Connection is not Available :) Please, try again later..!!", Toast.LENGTH_LONG).show();
				}				
			}
		});
	}

	/**
	 * Each call builds a new AdMob interstitial and replaces the field. The request marks the ad
	 * as designed for families through the AdMob adapter extras and tags it for child-directed
	 * treatment. The close listener is attached after loadAd starts.
	 */
	public final void loadAdMobInterstitial() {
		adMobInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
		adMobInterstitialAd.setAdUnitId(googleInterstitialID);
		AdRequest interstitialAdRequest;
		Bundle extras = new Bundle();
		extras.putBoolean("is_designed_for_families", true);
		interstitialAdRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).tagForChildDirectedTreatment(true).build();
		adMobInterstitialAd.loadAd(interstitialAdRequest);
		adMobInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
			@Override
			public void onAdClosed() {
				// On close, a fresh interstitial is loaded at once, so the next click or back
				// press can show another ad.
				reloadInterstitial();
				// After a home button ad, the splash song restarts and the song list opens; after
				// a back press ad, the whole task closes.
				if (lastAction == 1){
					loadAdMobInterstitial();
					LanchActivity.backgroundMusic.start();
					Intent intent = new Intent(Index.this, BaalGeet_ListView.class);
					Bundle bndlanimation = ActivityOptions.makeCustomAnimation(Index.this, R.anim.fade, R.anim.fade_out).toBundle();
					startActivity(intent, bndlanimation);
					finish();
				}
				if (lastAction == 2){
					finishAffinity();
				}
			}
		});
	} // end of loadAdMobInterstitial method


	private void reloadInterstitial() {
		loadAdMobInterstitial();
	}
	/**
	 * Checks the mobile and Wi-Fi networks. A type the device lacks has no NetworkInfo and counts
	 * as not connected. An exception is caught, and the method reports false.
	 */
	public boolean isNetworkAvailable()
	{
		try
		{
			ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			return (mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED)
					|| (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED);
		}
		catch(Exception e)
		{
			e.printStackTrace();	
		}
		return false;
	}
}
