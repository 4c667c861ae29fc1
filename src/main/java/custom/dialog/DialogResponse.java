package custom.dialog;

/**
 * Given to a CustomDialog to show its positive button.
 */
public interface DialogResponse {
}
