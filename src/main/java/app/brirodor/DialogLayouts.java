/*
 * Gives the dialog code the resource id of the fancygifdialog layout under a short name.
 */
package app.brirodor;

import com.privivel.softech.R;

/**
 * Layouts inflated by the dialog code. fancygifdialog holds the views named in DialogViewIds.
 */
public final class DialogLayouts {
    public static final int fancygifdialog = R.layout.fancygifdialog;
}
