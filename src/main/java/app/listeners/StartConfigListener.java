/*
 * Handles the start screen's configuration response by parsing the JSON body. On status "1" it
 * copies version and app details into static fields on start, puts the two message texts on the
 * screen, and then picks the ad network. The Google and Facebook paths hand over to the screen's
 * ad loaders. OFF, any other status, or a parse failure opens Index and finishes the start screen.
 */
package app.listeners;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.android.volley.Response;

import com.privivel.softech.Index;
import com.privivel.softech.R;
import com.privivel.softech.start;

import org.json.JSONException;
import org.json.JSONObject;

public class StartConfigListener implements Response.Listener {
    public final start startScreen;

    public StartConfigListener(start startScreen) {
        this.startScreen = startScreen;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onResponse(Object data) {
        // The response must be a String. Any other type throws ClassCastException here, outside
        // the try block.
        String msg= (String) data;
        Log.d("Insert",msg);

        JSONObject jobj;
        // A missing key or malformed body throws JSONException, which is logged, and Index opens
        // as on a failed request.
        try {
            jobj= new JSONObject(msg);

            Log.d("main_data", msg);
            // Status must be exactly "1"; any other value, such as "0", skips setup and opens
            // Index.
            if(jobj.getString("status").equals("1"))
            {
                start.versionCode =jobj.getString("v_code");
                start.versionName =jobj.getString("v_name");
                start.appPhoto=jobj.getString("photo");
                start.appName =jobj.getString("app_name");
                start.appPackageName =jobj.getString("peckage_name");
                start.adNetwork =jobj.getString("ad");
                startScreen.msgText =jobj.getString("tep_2_start");
                startScreen.errorText =jobj.getString("change_tep_2_start");
                // The string switch compares with equals, so it is case-sensitive: "Google" would
                // fall through to default.
                switch (start.adNetwork) {
                    case "google":
                        startScreen.loadGoogleAds();
                        break;
                    case "AOTO":
                        // AOTO chooses by the screen's amPm value: "pm" gives Google and anything
                        // else gives Facebook. adNetwork is then overwritten with the choice, so
                        // later reads see a concrete network instead of AOTO.
                        if (startScreen.amPm.equals("pm")) {
                            start.adNetwork = "google";
                            startScreen.loadGoogleAds();
                        } else {
                            start.adNetwork = "facebook";
                            startScreen.loadFacebookAds();

                        }
                        break;
                    case "facebook":
                        startScreen.loadFacebookAds();
                        break;
                    case "OFF":
                        Intent intent = new Intent(startScreen, Index.class);
                        ActivityOptions options = ActivityOptions.makeCustomAnimation(startScreen,
                                R.anim.fade, R.anim.fade_out);
                        startScreen.startActivity(intent, options.toBundle());
                        startScreen.finish();
                        break;
                    // For an unknown value, no ads load and this method opens no screen, so the
                    // start screen stays in place.
                    default:
                        break;
                }
            }
            else
            {
                Intent intent = new Intent(startScreen, Index.class);
                ActivityOptions options = ActivityOptions.makeCustomAnimation(startScreen,
                        R.anim.fade, R.anim.fade_out);
                startScreen.startActivity(intent, options.toBundle());
                startScreen.finish();
            }



        } catch (JSONException e) {
            e.printStackTrace();
            // Passing null is harmless because onErrorResponse never reads its argument.
            new StartErrorListener(startScreen).onErrorResponse(null);
        }



    }
}
