/*
 * Undoable edit that copies a ProjectDocument's remote type character into its local type and
 * marks the document modified remotely. Undo restores the saved local type and clears that mark.
 * Its child actions, built by the ListCommand constructor, are ElementNode actions.
 */
package v.undocmd;

import java.util.Collection;
import java.util.List;

import app.checkin.ModelProperty;
import app.model.merge.ProjectDocument;
import app.undo2.EditAction;
import app.undo2.ElementNode;

public class CharCommand extends ListCommand {

    private char savedChar;
    private char currentChar;

    public CharCommand(ProjectDocument node, List items, Collection history) {
        super(node, items, history);

    }

    @Override
    protected EditAction createChildAction(ModelProperty item, Collection history) {
        return new ElementNode(item, true, history);
    }

    @Override
    public boolean execute() {
        // Both values are captured on each execute, so a redo after undo saves the then-current
        // local type again.
        savedChar = node.getLocalType();
        currentChar = node.getRemoteTypeChar();

        node.setLocalType(currentChar);
        node.setRemoteModified(true);
        return true;
    }

    @Override
    public void undo() {
        node.setLocalType(savedChar);
        node.setRemoteModified(false);
    }
}
