/*
 * Switches the dialog's progress bar between indeterminate and determinate mode;
 * ProgressHandleImpl runs it on the event thread, directly or queued.
 */
package teamwork.ui;

class IndeterminateUpdater implements Runnable {

    final boolean indeterminate;
    final ProgressHandleImpl handle;

    IndeterminateUpdater(ProgressHandleImpl handle, boolean indeterminate) {
        this.handle = handle;
        this.indeterminate = indeterminate;
    }

    public void run() {
        handle.dialog.progressBar.setIndeterminate(indeterminate);
    }
}
