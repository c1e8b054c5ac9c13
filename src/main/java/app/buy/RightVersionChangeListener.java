/*
 * Slider listener for RightVersionPane. It ignores events while updating is set; otherwise it
 * resets the pane and defers the load to RightVersionSelectionTask, so the slider's own event
 * finishes first.
 */
package app.buy;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class RightVersionChangeListener implements ChangeListener {

    boolean                  updating;
    final RightVersionPane  owner;

    RightVersionChangeListener(RightVersionPane owner) {
        this.owner = owner;
        updating = false;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        if (updating) {
            // Prevent event processing
            return;
        }

        owner.reset();

        // Load the new revision asynchronously
        SwingUtilities.invokeLater(new RightVersionSelectionTask(this, e));
    }

}
