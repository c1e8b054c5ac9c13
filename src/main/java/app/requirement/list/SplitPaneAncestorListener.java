package app.requirement.list;

import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import app.awt.DividerLocationUpdater;

/**
 * Sets the split pane's divider location once the
 * split pane has been added to the window.
 *
 */
class SplitPaneAncestorListener implements AncestorListener {

    /**
     * Listens only until the split pane is first shown, then removes itself.
     */
    final JSplitPane splitPane;
    final RequirementListPanel owner;

    SplitPaneAncestorListener(final RequirementListPanel owner, final JSplitPane splitPane) {
        this.owner = owner;
        this.splitPane = splitPane;
    }


    /**
     * Moves the divider to its location once, later on the event thread.
     */
    public void ancestorAdded(final AncestorEvent ancestorEvent) {
        // Events for other ancestors are ignored; removal comes first so the divider is placed
        // only once.
        if (ancestorEvent.getComponent() == splitPane) {
            splitPane.removeAncestorListener(this);
            // Deferred so the split pane has been laid out and has a size before the divider
            // moves; 0.66 is the fraction handed to the updater.
            SwingUtilities.invokeLater(new DividerLocationUpdater(0.66F, RequirementListPanel.dividerLocation, splitPane, owner.rememberDivider));
        }
    }

    public void ancestorRemoved(final AncestorEvent ancestorEvent) {
    }

    public void ancestorMoved(final AncestorEvent ancestorEvent) {
    }
}
