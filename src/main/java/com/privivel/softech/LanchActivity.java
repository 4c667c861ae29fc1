/*
 * Shows the splash screen and starts a looping song kept in the static backgroundMusic, which
 * other screens stop or pause; it then checks for an active network. With a network, it opens
 * start after a fixed delay and finishes. Without one, it builds and shows a custom dialog inline
 * and posts no delayed move. A granted permission with request code 111 also opens start. Each
 * time the activity stops, the app's cache directory is deleted.
 */
package com.privivel.softech;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import app.util.FileUtils;

import com.bumptech.glide.Glide;

import custom.dialog.CustomDialog;
import custom.dialog.DialogResponse;
import custom.dialog.PositiveButtonListener;

public class LanchActivity extends AppCompatActivity {

	/**
	 * Delay in milliseconds before start opens: 3000 ms, which is three seconds.
	 */
	private static int SPLASH_TIME_OUT = 3000;
	/**
	 * Static so that Index and other screens can pause, stop or restart the same player; onCreate
	 * replaces it each time the splash is created.
	 */
	public static MediaPlayer backgroundMusic;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen);

		// A splash created again, as on rotation, releases the song the earlier one started.
		if (backgroundMusic != null) {
			backgroundMusic.release();
		}
		backgroundMusic = MediaPlayer.create(this, R.raw.baalgeetsong);
		backgroundMusic.setLooping(true);
		backgroundMusic.start();

		//Window
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}

		// getActiveNetworkInfo returns null when no network is active. Only that null case shows
		// the dialog, so a network that is still connecting counts as present.
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo  netInfo = cm.getActiveNetworkInfo();

		if(netInfo == null) {

			CustomDialog dialog = new CustomDialog(this);

			// set values for custom dialog components - text, image and button
			dialog.negativeText = "cancel";
			dialog.positiveText = "ok";
			dialog.icon = R.drawable.net;
			dialog.title = "No Internet Connection";
			dialog.message = "Please Try Again";
			dialog.titleColor = getResources().getColor(R.color.white);
			dialog.messageColor = getResources().getColor(R.color.white);
			dialog.buttonTextColor = getResources().getColor(R.color.white);
			dialog.background = R.color.popup;
			dialog.cancelableOnTouchOutside = true;
			dialog.buttonOrientation = 0;
			// The later assignment wins, so a touch outside cannot dismiss the dialog.
			dialog.cancelableOnTouchOutside = false;
			// A non-null response is what makes the positive button visible below.
			dialog.response = new DialogResponse() {};

			// build the dialog view and show it
			dialog.alertDialog = new AlertDialog.Builder(dialog.context).create();
			View dialogView = LayoutInflater.from(dialog.context).inflate(R.layout.madialog, null);
			dialog.alertDialog.setView(dialogView);
			if (dialog.alertDialog.getWindow() != null) {
				dialog.alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			}
			// The title feature is removed from the window so that only the inflated layout shows.
			dialog.alertDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			TextView titleView = dialogView.findViewById(R.id.tvTitleDisplay);
			TextView messageView = dialogView.findViewById(R.id.tvMessageDisplay);
			Button positiveButton = dialogView.findViewById(R.id.btn_positive);
			Button negativeButton = dialogView.findViewById(R.id.btn_negative);
			ImageView iconView = dialogView.findViewById(R.id.imageView);
			LinearLayout rootLayout = dialogView.findViewById(R.id.rootly);
			LinearLayout buttonLayout = dialogView.findViewById(R.id.buttonLayout);
			// An orientation of 0 keeps the layout's own orientation.
			if (dialog.buttonOrientation != 0) {
				buttonLayout.setOrientation(dialog.buttonOrientation);
			}
			// Any buttons already in dialog.buttons are appended to the button row after its
			// existing children.
			for (int index = 0; index < dialog.buttons.size(); index++) {
				buttonLayout.addView(dialog.buttons.get(index));
			}
			if (dialog.message != null) {
				messageView.setVisibility(View.VISIBLE);
			}
			if (dialog.title != null) {
				titleView.setVisibility(View.VISIBLE);
			}
			messageView.setText(dialog.message);
			titleView.setText(dialog.title);
			if (dialog.icon != 0) {
				iconView.setVisibility(View.VISIBLE);
				// Glide loads the icon as a GIF into the image view.
				Glide.with(dialog.context).asGif().load(dialog.icon).into(iconView);
			}
			if (dialog.messageColor != 0) {
				messageView.setTextColor(dialog.messageColor);
			}
			if (dialog.titleColor != 0) {
				titleView.setTextColor(dialog.titleColor);
			}
			if (dialog.background != 0) {
				rootLayout.setBackgroundResource(dialog.background);
			}
			if (dialog.buttonTextColor != 0) {
				negativeButton.setTextColor(dialog.buttonTextColor);
				positiveButton.setTextColor(dialog.buttonTextColor);
			}
			if (dialog.negativeText != null) {
				negativeButton.setText(dialog.negativeText);
			}
			if (dialog.positiveText != null) {
				positiveButton.setText(dialog.positiveText);
			}
			// The negative button is always hidden, whatever its text.
			negativeButton.setVisibility(View.GONE);
			if (dialog.response != null) {
				positiveButton.setVisibility(View.VISIBLE);
				positiveButton.setOnClickListener(new PositiveButtonListener(dialog));
			} else {
				positiveButton.setVisibility(View.GONE);
			}
			if (dialog.cancelableOnTouchOutside) {
				dialog.alertDialog.setCanceledOnTouchOutside(true);
			} else {
				dialog.alertDialog.setCanceledOnTouchOutside(false);
			}
			dialog.alertDialog.show();
		}

		else{
			// After SPLASH_TIME_OUT, start opens with a fade transition and the splash finishes,
			// so back does not return to it.
			new Handler().postDelayed(new Runnable() {
				@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
				@Override
				public void run() {
					Intent intent = new Intent (LanchActivity.this, start.class);
					Bundle bndlanimation = ActivityOptions.makeCustomAnimation(LanchActivity.this, R.anim.fade, R.anim.fade_out).toBundle();
					startActivity(intent, bndlanimation);
					finish();
				}
			}, SPLASH_TIME_OUT);
		}

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

		switch (requestCode) {

			// Opens start only when the first result is granted. An empty result array, as when
			// the request is interrupted, does nothing.
			case 111: {

				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					startActivity(new Intent(LanchActivity.this, start.class));
					finish();
				}
				break;
			}
		}
	}

	/**
	 * Clears the cache directory on every stop; any exception is ignored, so a failed delete has
	 * no effect on the activity.
	 */
	@Override
	public void onStop() {
		super.onStop();

		Context context = getApplicationContext();

		try {
			FileUtils.deleteDir(context.getCacheDir());
		} catch (Exception e) {
		}
	}
}
