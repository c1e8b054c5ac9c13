package app.branch;

/**
 * A dialog model is the logic part of a dialog; it also acts as a controller.
 *
 */
public interface DialogModel {

    /**
     * Whether a Cancel button is shown; if neither button is shown, the dialog is shorter.
     */
    boolean hasCancel();
    boolean hasOk();

    String getOkLabel();
    char getOkMnemonic();
    
    void okPressed();
    void cancelPressed();

    /**
     * Performs the actual work of the dialog. It is called on a background
     * thread, so any UI updates must go through the Swing event thread.
     */
    public void startWork();
}
