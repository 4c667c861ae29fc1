/*
 * Click handler for a dialog's negative button. It runs config.negativeListener if one is set,
 * then dismisses the dialog in every case.
 */
package app.brirodor;

import android.app.Dialog;
import android.view.View;

public class NegativeClickListener implements View.OnClickListener {
    public final DialogConfig config;
    public final Dialog dialog;

    public NegativeClickListener(DialogConfig config, Dialog dialog) {
        this.config = config;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (config.negativeListener != null)
            config.negativeListener.onAction();//perform negative click event listener

        // Dismissal runs after the callback, so a null listener still closes the dialog, but an
        // exception thrown by the callback skips it.
        dialog.dismiss();
    }
}
