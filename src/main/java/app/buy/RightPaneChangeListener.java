package app.buy;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Slider listener for RightComparePane. It ignores events while updating is set; otherwise it
 * resets the pane and defers the load to RightSelectionTask, so the slider's own event finishes
 * first.
 */
class RightPaneChangeListener implements ChangeListener {

    boolean              updating;
    final RightComparePane      owner;

    RightPaneChangeListener(RightComparePane owner) {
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
        SwingUtilities.invokeLater(new RightSelectionTask(this, e));
    }

}
