/*
 * Rebuilds the owning server history panel when a change event arrives, then queues a
 * SelectionChangeTask carrying that event on the Swing event thread.
 */
package app.buy;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ChangeHandler implements ChangeListener {
    boolean updating;
    final ServerHistoryPanel owner;

    ChangeHandler(final ServerHistoryPanel serverHistoryPanel) {
        super();
        this.owner = serverHistoryPanel;
        this.updating = false;
    }

    @Override
    public void stateChanged(final ChangeEvent changeEvent) {
        // While updating is true, both the rebuild and the queued task are skipped.
        if (this.updating) {
            return;
        }
        this.owner.build();
        SwingUtilities.invokeLater(new SelectionChangeTask(this,changeEvent));
    }
}
