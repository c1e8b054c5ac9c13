/*
 * Undoable edit that moves a ParserState's start offset to its end offset and sets the
 * follows-changed flag; undo restores the saved start and clears the flag. Example: start 4 and
 * end 9 give start 9, and undo sets 4 again.
 */
package v.undocmd;

import app.model.merge.ParserState;
import app.undo2.EditAction;

public class IntPairCommand extends EditAction {

    private ParserState target;

    private int savedInt;
    private int currentInt;

    public IntPairCommand(ParserState target) {
        super(null);
        this.target = target;
    }

    @Override
    public boolean execute() {
        savedInt = target.getStartOffset();
        currentInt = target.getEndOffset();

        target.setStartOffset(currentInt);
        target.setFollowsChanged(true);
        return true;
    }

    @Override
    public void undo() {
        target.setStartOffset(savedInt);
        target.setFollowsChanged(false);
    }
}
