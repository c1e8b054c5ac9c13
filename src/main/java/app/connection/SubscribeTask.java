package app.connection;

import app.task.BackgroundTask;

/**
 * Runs SubscribeDialog.subscribe in the background and keeps its result for the dialog to read
 * afterwards.
 */
class SubscribeTask extends BackgroundTask {
    private boolean subscribed;
    final SubscribeDialog dialog;

    SubscribeTask(SubscribeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void execute() {
        begin();
        try {
            subscribed = dialog.subscribe();
        } finally {
            finish();
        }
    }

    @Override
    public void cancel() {
        finish();
    }

    /** The progress bar's maximum; a negative one shows it indeterminate, as the request has no steps. */
    void setProgressMaximum(int maximum) {
        if (maximum < 0) {
            setIndeterminate(true);
        } else {
            setMaximum(maximum);
        }
    }

    public boolean isSubscribed() {
        return subscribed;
    }
}
