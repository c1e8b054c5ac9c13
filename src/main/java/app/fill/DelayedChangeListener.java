/*
 * Debounces change events from the color chooser's controls. Each event restarts a 100 ms one-shot
 * Swing timer, and only when the timer fires does DelayedFireListener push the change into the
 * panel's ColorSyncHelper.
 */
package app.fill;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class DelayedChangeListener implements ChangeListener {

    final ColorChooserPanel2 panel;

    javax.swing.Timer pendingTimer;

    DelayedChangeListener(ColorChooserPanel2 panel) {
        this.panel = panel;
        pendingTimer = null;
    }

    public void stateChanged(ChangeEvent e) {

        // Events caused by the helper's own writes are dropped here, which prevents a feedback
        // loop.
        if (panel.colorModel.isUpdating()) {
            return;
        }

        // coalesce rapid changes into a single update 100 ms after the last one
        if (pendingTimer == null) {
            // The event captured here is the first of the burst; later events only restart this
            // timer.
            pendingTimer = new javax.swing.Timer(100, new DelayedFireListener(this, e));
            pendingTimer.setRepeats(false);
            pendingTimer.start();
        }

        pendingTimer.restart();
    }
}
