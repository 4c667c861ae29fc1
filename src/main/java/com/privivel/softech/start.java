/*
 * Splash screen that records the app's package name, builds a time string, resets shared config
 * defaults and asks a remote endpoint for the running ad setup. The reply goes to
 * StartConfigListener and failures go to StartErrorListener. Its public static fields hold ad ids,
 * the ad network and version data for the whole process, and other screens such as Play_Desc read
 * them after this screen sets them. loadFacebookAds and loadGoogleAds each fetch one network's ids
 * into those fields and then replace this screen with Index. Volley delivers replies on the main
 * thread, so the listeners may start activities directly.
 */
package com.privivel.softech;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Intent;
import android.icu.text.SimpleDateFormat;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import app.listeners.StartConfigListener;
import app.listeners.StartErrorListener;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class start extends AppCompatActivity {
    /**
     * AM/PM marker parsed from timeText in onCreate.
     */
    public String amPm;
//faceBook______
    public static String facebookBannerId;
    public static String facebookInterstitialId;
    public static String  facebookNativeId;
    public static String appPackageName;
//google________
    public static String googleBannerId;
    public static String googleInterstitialId;
    public static String appName;
    public static String appPhoto;
    /**
     * Read by the switch in Play_Desc, which handles "facebook", "google", "OFF" and "". onCreate
     * sets it to "" before its request.
     */
    public static String adNetwork;
    public static String versionCode;
    public static String versionName;
    /**
     * Set from the application context in onCreate and sent as the peckage_name query parameter of
     * every request here.
     */
    public static String packageName;


    /**
     * timeText holds the "hh:mm a" string built in onCreate, for example "07:45 PM".
     */
    public String timeText,msgText,errorText;
    @Override
    public void onBackPressed() {
        finish();
    }
    /**
     * RequiresApi N because android.icu.text.SimpleDateFormat exists only from API 24.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @SuppressLint("CommitPrefEdits")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start1);
        packageName = getApplicationContext().getPackageName();
        Log.d("peckage_name1",start.packageName);
        // Calendar.getTime returns an instant, so the GMT+1 zone given to the Calendar has no
        // effect. Only the formatter's GMT+05:30 zone decides the hour shown.
        Date dateOBJ = Calendar.getInstance((java.util.TimeZone.getTimeZone("GMT+1:00"))).getTime();
        SimpleDateFormat dateFormatGmt = new SimpleDateFormat("hh:mm a");
        dateFormatGmt.setTimeZone(android.icu.util.TimeZone.getTimeZone("GMT+05:30"));
        timeText = dateFormatGmt.format(dateOBJ);
        SimpleDateFormat currentDate =new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        currentDate.format(new Date());
        // The split expects "hh:mm" followed by a space and the marker. "07:45 PM" gives "07" and
        // "45 PM", and the second part then splits into "45" and "PM". Text with no space before
        // the marker leaves one entry, and parts[1] would throw.
        String[] parts = timeText.split(":");
        String hour =parts[0];
        parts = parts[1].split(" ");
        String minutes= parts[0];
        amPm =parts[1];
        Log.d("seconds",amPm);
        // Set to "" and "0" so that the screens' switches and Index's parse of versionCode see
        // values, even if no reply ever sets them. "0" shows no update prompt.
        adNetwork="";
        versionCode="0";
        // Package names hold only letters, digits, dots and underscores, so the name is appended
        // without URL encoding.
        String url = "http://adserver.example/ads/check_running_ad_advance.php?peckage_name="+packageName;
        Log.d("URL",url);
        // Each call builds a new request queue. The listeners receive this activity and act on it
        // when the reply arrives.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new StartConfigListener(this), new StartErrorListener(this));
        // onCreate does not wait for the reply. What happens next is up to the two listeners.
        requestQueue.add(stringRequest);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    } //OnCreate
    /**
     * Fetches the Facebook banner, interstitial and native ids. A failed request or a status other
     * than "1" still moves on to Index, and so does a JSONException.
     */
    public void loadFacebookAds() {
        RequestQueue queue = Volley.newRequestQueue(this);
        String url = "http://adserver.example/ads/get_fb_ad_id_advance.php?peckage_name="+packageName;
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    public void onResponse(Object response) {
                        // StringRequest delivers a String, so the cast from the raw listener's
                        // Object holds.
                        String msg = (String) response;
                        Log.d("Insert",msg);
                        try{
                            JSONObject jsonResponse = new JSONObject(msg);
                            Log.d("facebook",msg);
                            // getString throws JSONException for a missing key, so a status "1"
                            // reply that lacks banner, interstitial or native opens Index through
                            // the catch, with the ids unset.
                            if (jsonResponse.getString("status").equals("1")) {
                                facebookBannerId = jsonResponse.getString("banner");
                                facebookInterstitialId = jsonResponse.getString("interstitial");
                                facebookNativeId = jsonResponse.getString("native");
                                if (facebookBannerId != null) {
                                    Intent intent = new Intent(start.this, Index.class);
                                    ActivityOptions options = ActivityOptions.makeCustomAnimation(start.this, R.anim.fade, R.anim.fade_out);
                                    startActivity(intent, options.toBundle());
                                    finish();
                                }
                            }
                            else {
                                // A status other than "1" opens Index with the Facebook ids left
                                // as they were.
                                Intent intent = new Intent(start.this, Index.class);
                                ActivityOptions options = ActivityOptions.makeCustomAnimation(start.this, R.anim.fade, R.anim.fade_out);
                                startActivity(intent, options.toBundle());
                                finish();
                            }
                        }
                        catch (JSONException jsonError){
                            jsonError.printStackTrace();
                            // Passing null reuses StartErrorListener's handling for malformed
                            // JSON, the same as for a failed request.
                            new StartErrorListener(start.this).onErrorResponse(null);
                        }
                    }
                },
                new Response.ErrorListener() {
                    public void onErrorResponse(VolleyError error) {
                        // Network or server failures skip the ids and open Index with the same
                        // fade pair.
                        Intent intent = new Intent(start.this, Index.class);
                        ActivityOptions options = ActivityOptions.makeCustomAnimation(start.this, R.anim.fade, R.anim.fade_out);
                        startActivity(intent, options.toBundle());
                        finish();
                    }
                });
        queue.add(request);
    }

    /**
     * Same flow as loadFacebookAds for the Google ids. Only banner and interstitial are read, and
     * a missing key opens Index as a failed request does.
     */
    public void loadGoogleAds() {
        RequestQueue queue = Volley.newRequestQueue(this);
        String url = "http://adserver.example/ads/get_google_ad_id_advance.php?peckage_name="+packageName;
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    public void onResponse(Object response) {
                        String msg = (String) response;
                        Log.d("Insert",msg);
                        try{
                            JSONObject jsonResponse = new JSONObject(msg);
                            Log.d("google",msg);
                            // Only a status whose text is exactly "1" counts as success.
                            if (jsonResponse.getString("status").equals("1")) {
                                googleBannerId = jsonResponse.getString("banner");
                                googleInterstitialId = jsonResponse.getString("interstitial");
                                if (googleBannerId != null) {
                                    Intent intent = new Intent(start.this, Index.class);
                                    ActivityOptions options = ActivityOptions.makeCustomAnimation(start.this, R.anim.fade, R.anim.fade_out);
                                    startActivity(intent, options.toBundle());
                                    finish();
                                }
                            }
                            else {
                                // Any other status opens Index with googleBannerId and
                                // googleInterstitialId untouched.
                                Intent intent = new Intent(start.this, Index.class);
                                ActivityOptions options = ActivityOptions.makeCustomAnimation(start.this, R.anim.fade, R.anim.fade_out);
                                startActivity(intent, options.toBundle());
                                finish();
                            }
                        }
                        catch (JSONException jsonError){
                            jsonError.printStackTrace();
                            // As in loadFacebookAds, malformed JSON or a missing key goes through
                            // StartErrorListener.
                            new StartErrorListener(start.this).onErrorResponse(null);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    public void onErrorResponse(VolleyError error) {
                        // Network failures open Index the same way, with the Google ids unchanged.
                        Intent intent = new Intent(start.this, Index.class);
                        ActivityOptions options = ActivityOptions.makeCustomAnimation(start.this, R.anim.fade, R.anim.fade_out);
                        startActivity(intent, options.toBundle());
                        finish();
                    }
                });
        queue.add(request);
    }

}
