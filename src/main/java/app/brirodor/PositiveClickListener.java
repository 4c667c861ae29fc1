/*
 * Click handler for a dialog's positive button. It runs config.positiveListener if one is set,
 * then dismisses the dialog in every case.
 */
package app.brirodor;

import android.app.Dialog;
import android.view.View;

public class PositiveClickListener implements View.OnClickListener {
    public final DialogConfig config;
    public final Dialog dialog;

    public PositiveClickListener(DialogConfig config, Dialog dialog) {
        this.config = config;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (config.positiveListener != null)
            config.positiveListener.onAction();//perform positive click event listener

        // Dismissal runs after the callback, so a null listener still closes the dialog, but an
        // exception thrown by the callback skips it.
        dialog.dismiss();
    }

}
