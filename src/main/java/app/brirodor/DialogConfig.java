/*
 * Mutable holder for a dialog's activity, texts, hex colours, button callbacks, cancelability and
 * GIF resource. Fields other than the activity keep their Java defaults (null, false, 0) until
 * assigned.
 */
package app.brirodor;

import android.app.Activity;

public class DialogConfig {
    public Activity activity;
    public String title;
    public String message;
    public String positiveText;
    public String negativeText;
    public String positiveColor;
    public String negativeColor;
    public DialogAction positiveListener;
    public DialogAction negativeListener;
    public boolean cancelable;
    public int gifResId;

    public DialogConfig(Activity activity) {
        this.activity = activity;
    }
}
