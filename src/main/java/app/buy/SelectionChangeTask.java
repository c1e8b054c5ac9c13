/*
 * Deferred load of the slider's selected revision through loadRevisions on the object reached by
 * owner.owner.owner. If that call returns false, the slider is set back to that object's revision
 * value. The handler's updating flag is raised during the reselection so it is ignored, and the
 * flag is cleared in finally.
 */
package app.buy;

import javax.swing.event.ChangeEvent;

import app.widget.SelectionSlider;

class SelectionChangeTask implements Runnable {

    final ChangeEvent             event;
    final ChangeHandler           owner;

    SelectionChangeTask(ChangeHandler owner, ChangeEvent event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public void run() {
        // Load the selected revision. If it cannot be selected cancel
        if (!owner.owner.owner.loadRevisions(((SelectionSlider) event.getSource()).getSelection().getRevisionNumber())) {
            // Prevent events
            owner.updating = true;
            try {
                // Reselect the current revision
                ((SelectionSlider) event.getSource()).selectRevision(owner.owner.owner.revision);
            }
            finally {
                owner.updating = false;
            }
        }
    }

}
