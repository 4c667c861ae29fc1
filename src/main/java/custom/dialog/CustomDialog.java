/*
 * Holds the settings for one custom alert dialog as public mutable fields that other code reads
 * when it builds and shows alertDialog and wires its buttons. The fields are shared:
 * PositiveButtonListener holds the same instance and reaches the live dialog through it.
 */
package custom.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain settings holder for a custom alert dialog. The caller builds and shows alertDialog from
 * these values. Zero or null leaves a setting at its layout default.
 */
public class CustomDialog {
    public Context context;
    /**
     * Must be assigned before any click, because PositiveButtonListener calls dismiss on it
     * without a null check.
     */
    public AlertDialog alertDialog;
    public String title;
    public String message;
    public String positiveText;
    public String negativeText;
    public int icon;
    public int titleColor;
    public int messageColor;
    public int buttonTextColor;
    public int background;
    public int buttonOrientation;
    public boolean cancelableOnTouchOutside;
    public DialogResponse response;
    /**
     * Extra buttons added to the button row after the positive and negative buttons.
     */
    public List<View> buttons = new ArrayList<>();

    /**
     * Only the context is set here; every other field keeps its Java default of null, zero or
     * false until assigned.
     */
    public CustomDialog(Context context) {
        this.context = context;
    }
}
