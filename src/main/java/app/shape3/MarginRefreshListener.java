package app.shape3;

import app.event.ChangeNotice;
import app.event.ChangeObserver;

/**
 * Reloads the margin fields whenever the document reports a change.
 */
class MarginRefreshListener extends ChangeObserver {
    MarginRefreshListener(MarginPanel panel) {
        this.panel = panel;
    }

    public void onChange(ChangeNotice notice) {
        panel.updateFromShape();
    }

    final MarginPanel panel;
}
