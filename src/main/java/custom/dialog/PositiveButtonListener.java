/*
 * Closes the shared CustomDialog's alert dialog on click, so alertDialog must be set on that
 * holder before the button can be pressed.
 */
package custom.dialog;

import android.view.View;

/**
 * Closes the dialog when its positive button is clicked.
 */
public class PositiveButtonListener implements View.OnClickListener {
    public final CustomDialog dialog;

    public PositiveButtonListener(CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.alertDialog.dismiss();
    }
}
