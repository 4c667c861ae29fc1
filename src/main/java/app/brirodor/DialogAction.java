/*
 * Callback with no arguments or result that a dialog button runs when clicked.
 */
package app.brirodor;

public interface DialogAction {
    void onAction();
}
