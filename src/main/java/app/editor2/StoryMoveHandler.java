/*
 * Flag listener that, after a change with the flag set and when the pane's confirmation title
 * update returns true, offers to move the selected story to the status after its current one in
 * the project's status list. The offer is a MoveConfirmation posted with invokeLater, so the
 * dialog opens after the current event finishes.
 */
package app.editor2;

import javax.swing.SwingUtilities;

import app.model.Displayable;
import app.usecase.ElementInfo;
import app.model.ModelElement3;
import app.modelsync.StatusUtils;

class StoryMoveHandler implements FlagListener {
    final StoryDetailsPane owner;

    StoryMoveHandler(StoryDetailsPane paramStoryDetailsPane) {
        this.owner = paramStoryDetailsPane;
    }

    public void changed(boolean paramBoolean) {
        // updateConfirmationTitle is always called, even when the flag is false, because &&
        // evaluates its left side first.
        if ((this.owner.updateConfirmationTitle()) && (paramBoolean)) {
            ElementInfo localElementInfo = this.owner.controller.getSelectedElement();
            Displayable localDisplayable1 = StatusUtils.statusOf(localElementInfo.getStatusId(), this.owner.project);
            Displayable[] arrayOfDisplayable;
            Displayable localDisplayable2;
            // The scan starts at the second-to-last status, so the last one, which has no
            // successor, is never matched. Example with A, B, C: if the current status is B, index
            // 1 matches and C is offered; if it is C, nothing matches. A null list skips the scan.
            if ((arrayOfDisplayable = StatusUtils.getStatuses(this.owner.project)) != null) {
                // find the current status and offer to move on to the next one
                for (int i = arrayOfDisplayable.length - 2; i >= 0; i--)
                    if (StatusUtils.sameStatus((ModelElement3) arrayOfDisplayable[i], (ModelElement3) localDisplayable1)) {
                        // A disabled next status ends the scan without showing a dialog.
                        if ((localDisplayable2 = arrayOfDisplayable[(i + 1)]).isEnabled())
                            SwingUtilities.invokeLater(new MoveConfirmation(this, localDisplayable2, localElementInfo));
                        break;
                    }
            }
        }
    }
}
