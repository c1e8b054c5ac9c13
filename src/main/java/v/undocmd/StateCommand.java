/*
 * Undoable edit that sets a ProjectMergeItem's local value to its base value and marks the item
 * resolved; undo restores the saved local value and clears the resolved mark. The base value
 * itself is never changed.
 */
package v.undocmd;

import app.model.merge.ProjectMergeItem;
import app.undo2.EditAction;

public class StateCommand extends EditAction {

    private ProjectMergeItem state;
    private Object savedValue;
    private Object savedFlag;

    public StateCommand(ProjectMergeItem state) {
        super(null);
        this.state = state;
    }

    @Override
    public boolean execute() {
        savedValue = state.getLocal();
        savedFlag = state.getBase();
        state.setLocal(savedFlag);
        state.setResolved(true);
        return true;
    }

    @Override
    public void undo() {
        state.setLocal(savedValue);
        state.setResolved(false);
    }
}
