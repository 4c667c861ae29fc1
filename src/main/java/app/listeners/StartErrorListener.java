/*
 * Volley error callback for the start screen's request. Whatever the error, it opens Index with a
 * fade and finishes the start screen.
 */
package app.listeners;

import android.app.ActivityOptions;
import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.privivel.softech.Index;
import com.privivel.softech.R;
import com.privivel.softech.start;

public class StartErrorListener implements Response.ErrorListener {
    public final start startScreen;

    public StartErrorListener(start startScreen) {
        this.startScreen = startScreen;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Intent intent = new Intent(startScreen, Index.class);
        ActivityOptions options = ActivityOptions.makeCustomAnimation(startScreen,
                R.anim.fade, R.anim.fade_out);
        startScreen.startActivity(intent, options.toBundle());
        // Finishing removes the start screen from the back stack, so pressing Back in Index does
        // not return to it.
        startScreen.finish();
    }
}
