/*
 * Watches a frame's Boolean property changes and, when one goes from false to true, announces the
 * pane as active through AutohideCheckTask, which reads this listener's pane field.
 */
package app.diagram11;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockingManager;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import ui.model.Pane;

class FrameActivationListener implements PropertyChangeListener {
    final DockableFrame frame;
    final Pane panel;
    final MainWindow owner;

    FrameActivationListener(MainWindow owner2, DockableFrame frame2, Pane pane) {
        this.owner = owner2;
        this.frame = frame2;
        this.panel = pane;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        Object old = evt.getOldValue();
        Object val = evt.getNewValue();
        if (old instanceof Boolean) {
            if (!(val instanceof Boolean)) {
                return;
            }
            // Only a false-to-true change gets past here; true-to-true, true-to-false and
            // false-to-false are dropped, and so is any event whose old value is null or not a
            // Boolean.
            if (((Boolean) old).booleanValue() || !((Boolean) val).booleanValue()) {
                return;
            }
            DockingManager dm = this.frame.getDockingManager();
            if (dm != null) {
                // The first check runs at once on this thread, and the task queues any later
                // checks itself.
                new AutohideCheckTask(this, dm).run();
            }
        }
    }
}
