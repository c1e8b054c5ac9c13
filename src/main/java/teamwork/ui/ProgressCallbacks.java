package teamwork.ui;

/**
 * Object that work with a ProgressDialog
 *
 */
public interface ProgressCallbacks {
    /**
     * Invoked by the Progress Dialog on a worker thread to execute the long
     * running task; the dialog closes when it returns.
     *
     */
    public void runTask();

    /**
     * Invoked when the user hits the OK button in the progress dialog.
     */
    public void onOkPressed();
    /**
     * Invoked when the user hits the cancel button in the progress dialog.
     */
    public void onCancelPressed();
    /**
     * Decides whether an OK button is built, and with Cancel the dialog height.
     */
    public boolean hasOkButton();
    public boolean hasCancelButton();
    public String getOkButtonText();
    public char getOkMnemonic();
    /**
     * Asked when a cancellable dialog is cancelled; false keeps it open and stops the automatic
     * close.
     */
    public boolean canClose(ProgressDialog dialog);
}
