package app.listeners;

import android.app.ActivityOptions;
import android.content.Intent;

import b.a.b.p;
import b.a.b.t;

import com.privivel.softech.Index;
import com.privivel.softech.R;
import com.privivel.softech.start;

/**
 * On a failed config request, skips ads and opens Index, so an error does not leave the user on
 * the start screen.
 */
public class StartErrorListener implements p.a_2 {
    public final start startScreen;

    public StartErrorListener(start startScreen) {
        this.startScreen = startScreen;
    }

    @Override
    public void a(t error) {
        Intent intent = new Intent(startScreen, Index.class);
        ActivityOptions options = ActivityOptions.makeCustomAnimation(startScreen,
                R.anim.fade, R.anim.fade_out);
        startScreen.startActivity(intent, options.toBundle());
        startScreen.finish();
    }
}
