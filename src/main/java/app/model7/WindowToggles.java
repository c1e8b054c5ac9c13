/*
 * Moves a project item state through the steps of a conflict. Apply marks it resolved. Revert runs
 * its handler and marks it skipped. Discard undoes the handler when one exists and clears both
 * flags. The property-panel names forward to these three.
 */
package app.model7;

import app.model.merge.ProjectItemState;

public class WindowToggles {

    public WindowToggles() {
    }

    public void markResolved(ProjectItemState state) {
        state.setResolved(true);
    }

    public void applyHandlerAndSkip(ProjectItemState state) {
        // getHandler(true) is executed without a null check, so a handler must exist.
        state.getHandler(true).execute();
        state.setSkipped(true);
    }

    public void revertHandlerAndSkip(ProjectItemState state) {
        if (state.getHandler(false) != null) {
            state.getHandler(false).undo();
        }
        state.setResolved(false);
        state.setSkipped(false);
    }

    // The names ModelContext calls.

    public void apply(ProjectItemState state) {
        markResolved(state);
    }

    public void revert(ProjectItemState state) {
        applyHandlerAndSkip(state);
    }

    public void discard(ProjectItemState state) {
        revertHandlerAndSkip(state);
    }

    // The names the property conflict panel calls.

    public void overwriteValue(ProjectItemState state) {
        apply(state);
    }

    public void revertValue(ProjectItemState state) {
        revert(state);
    }

    public void resetValue(ProjectItemState state) {
        discard(state);
    }
}
