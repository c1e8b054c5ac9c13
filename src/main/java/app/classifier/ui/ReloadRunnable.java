package app.classifier.ui;

/**
 * Refreshes the page once it is shown.
 */
class ReloadRunnable implements Runnable {
    final TransitPanel panel;

    ReloadRunnable(TransitPanel panel) {
        this.panel = panel;
    }

    public void run() {
        panel.refresh();
    }
}
