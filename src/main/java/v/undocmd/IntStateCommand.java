/*
 * Undoable edit that moves a ParserState's start index to its end index and sets the
 * follows-changed flag; undo restores the saved start and clears the flag. Example: start 2 and
 * end 7 give start 7, and undo sets 2 again.
 */
package v.undocmd;

import app.model.merge.ParserState;
import app.undo2.EditAction;

public class IntStateCommand extends EditAction {

    private ParserState target;

    private int savedInt;
    private int currentInt;

    public IntStateCommand(ParserState target) {
        super(null);
        this.target = target;
    }

    @Override
    public boolean execute() {
        savedInt = target.getStartIndex();
        currentInt = target.getEndIndex();

        target.setStartIndex(currentInt);
        target.setFollowsChanged(true);
        return true;
    }

    @Override
    public void undo() {
        target.setStartIndex(savedInt);
        target.setFollowsChanged(false);
    }
}
