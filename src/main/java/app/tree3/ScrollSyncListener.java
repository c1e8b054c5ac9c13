/*
 * Copies a scroll bar's value to a second bar whenever the first one moves.
 */
package app.tree3;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JScrollBar;

class ScrollSyncListener implements AdjustmentListener {
    private final JScrollBar bar2;
    private boolean syncing;
    final ImportSelectionDialog host;

    public ScrollSyncListener(ImportSelectionDialog host, JScrollBar bar2) {
        this.host = host;
        this.bar2 = bar2;
    }

    public void adjustmentValueChanged(AdjustmentEvent event) {
        // syncing stops a loop if this listener also hears the adjustment it causes on the second
        // bar.
        if (syncing) return;
        syncing = true;
        JScrollBar bar1 = (JScrollBar) event.getSource();
        bar2.setValue(bar1.getValue());
        syncing = false;
    }
}
