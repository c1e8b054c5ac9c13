/*
 * Sets the dialog's progress bar value; updateProgress runs it directly or queues it.
 */
package teamwork.ui;

class ProgressUpdater implements Runnable {
    final int value;
    final ProgressDialog dialog;

    ProgressUpdater(ProgressDialog dialog, int value) {
        this.dialog = dialog;
        this.value = value;
    }

    public void run() {
        dialog.progressBar.setValue(value);
    }
}
