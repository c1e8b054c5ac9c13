/*
 * Undoable edit that replaces a ProjectItemState's local value with its base value and sets its
 * changed flag. Undo restores the saved local value and clears the flag.
 */
package v.undocmd;

import app.model.merge.ProjectItemState;
import app.undo2.EditAction;

public class StringPairCommand extends EditAction {

    private ProjectItemState target;

    private String savedText;
    private String currentText;

    public StringPairCommand(ProjectItemState target) {
        super(null);
        this.target = target;
    }

    @Override
    public boolean execute() {
        savedText = target.getLocalValue();
        currentText = target.getBaseValue();

        target.setLocalValue(currentText);
        target.setChanged(true);
        return true;
    }

    @Override
    public void undo() {
        target.setLocalValue(savedText);
        target.setChanged(false);
    }
}
