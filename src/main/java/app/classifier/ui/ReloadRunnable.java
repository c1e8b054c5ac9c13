package app.classifier.ui;

/**
 * Asks the page's view manager to refresh this page.
 */
class ReloadRunnable implements Runnable {
    final TransitPanel panel;

    ReloadRunnable(TransitPanel panel) {
        this.panel = panel;
    }

    public void run() {
        panel.getViewManager().refresh(panel, false);
    }
}
