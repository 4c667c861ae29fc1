/*
 * Builds and shows an update prompt on the index screen. run fills a DialogConfig with fixed
 * texts, colours, a GIF and two actions, then applies it to a title-less Dialog built from
 * DialogLayouts.fancygifdialog. Buttons with null text are hidden; the others get their colour and
 * a click listener that runs the action and dismisses the dialog. The positive action opens the
 * app's Play Store page.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import app.brirodor.DialogAction;
import app.brirodor.DialogConfig;
import app.brirodor.DialogLayouts;
import app.brirodor.DialogViewIds;
import app.brirodor.NegativeClickListener;
import app.brirodor.PositiveClickListener;

import com.privivel.softech.Index;
import com.privivel.softech.R;

import pl.droidsonroids.gif.GifImageView;

public class UpdateDialogTask implements Runnable {
    public final  Index index;

    public UpdateDialogTask(Index index) {
        this.index = index;

    }

    /**
     * This method creates views and shows a Dialog, so it must run on the main thread.
     */
    @Override
    public void run() {
        DialogConfig config = new DialogConfig(index);
        config.title = "New Update Avelibel";
        // Index.versionName is appended as it is, so a null value shows as "null".
        config.message = "Latest Version " + Index.versionName;
        config.negativeText = "Cancel";
        config.positiveColor = "#037ADF";
        config.positiveText = "UPDATE";
        config.negativeColor = "#FFA9A7A8";
        config.gifResId = R.drawable.pl1;
        config.cancelable = true;
        config.positiveListener = new DialogAction() {
            @Override
            public void onAction() {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The store link is built from the running package name. If no app handles
                // ACTION_VIEW for it, startActivity throws ActivityNotFoundException.
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + index.getPackageName()));
                index.startActivity(intent);
            }
        };
        config.negativeListener = new DialogAction() {
            @Override
            public void onAction() {
                // cancelling only dismisses the dialog
            }
        };

        // untitled dialog with a transparent window background
        Dialog dialog = new Dialog(config.activity);
        // Window features must be requested before setContentView; otherwise the call throws
        // AndroidRuntimeException.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With cancelable set to true, the Back key dismisses the dialog without running either
        // listener.
        dialog.setCancelable(config.cancelable);
        // The layout must contain views with the five DialogViewIds read below, or findViewById
        // returns null and the next call on that view throws.
        dialog.setContentView(DialogLayouts.fancygifdialog);
        TextView titleView = dialog.findViewById(DialogViewIds.title);
        TextView messageView = dialog.findViewById(DialogViewIds.message);
        Button negativeButton = dialog.findViewById(DialogViewIds.negativeBtn);
        Button positiveButton = dialog.findViewById(DialogViewIds.positiveBtn);
        ((GifImageView) dialog.findViewById(DialogViewIds.gifImageView)).setImageResource(config.gifResId);
        titleView.setText(config.title);
        messageView.setText(config.message);
        String positiveText = config.positiveText;
        if (positiveText != null) {
            positiveButton.setText(positiveText);
            // The button background must be a GradientDrawable. Color.parseColor accepts #RRGGBB
            // or #AARRGGBB, so "#037ADF" gets full alpha and "#FFA9A7A8" sets alpha FF explicitly;
            // a malformed string throws IllegalArgumentException.
            if (config.positiveColor != null) {
                ((GradientDrawable) positiveButton.getBackground()).setColor(Color.parseColor(config.positiveColor));
            }
            positiveButton.setOnClickListener(new PositiveClickListener(config, dialog));
        } else {
            // A null text hides the button as GONE, so it takes no space and gets no listener.
            positiveButton.setVisibility(View.GONE);
        }
        String negativeText = config.negativeText;
        if (negativeText != null) {
            negativeButton.setText(negativeText);
            negativeButton.setOnClickListener(new NegativeClickListener(config, dialog));
            if (config.negativeColor != null) {
                ((GradientDrawable) negativeButton.getBackground()).setColor(Color.parseColor(config.negativeColor));
            }
        } else {
            negativeButton.setVisibility(View.GONE);
        }
        dialog.show();

    }


}
