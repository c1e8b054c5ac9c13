/*
 * Deferred load of the revision picked on the slider into the owning TeamworkComparePanel. If
 * loadRevision returns false, the slider is moved back to the panel's last loaded index. The
 * listener's updating flag is raised during that move so the reselection queues no second load,
 * and finally clears the flag even if selectRevision throws.
 */
package app.buy;

import javax.swing.event.ChangeEvent;

import app.widget.SelectionSlider;

class RightSelectionTask implements Runnable {

    final ChangeEvent  event;
    final RightPaneChangeListener   owner;

    RightSelectionTask(RightPaneChangeListener owner, ChangeEvent event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public void run() {
        // Load the selected revision. If it cannot be selected cancel
        if (!owner.owner.owner.loadRevision(((SelectionSlider) event.getSource()).getSelection().getRevisionNumber())) {
            // Prevent events
            owner.updating = true;
            try {
                // Reselect the current revision
                ((SelectionSlider) event.getSource()).selectRevision(owner.owner.owner.index);
            }
            finally {
                owner.updating = false;
            }
        }
    }

}
