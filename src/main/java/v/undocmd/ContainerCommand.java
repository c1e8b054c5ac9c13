/*
 * Undoable edit that only sets the ProjectDocument's local-modified flag, and clears it on undo.
 * Its child actions, built by the ListCommand constructor, are ElementDependencyNode actions.
 */
package v.undocmd;

import java.util.Collection;
import java.util.List;

import app.checkin.ModelProperty;
import app.model.merge.ProjectDocument;
import app.undo2.EditAction;
import app.undo2.ElementDependencyNode;

public class ContainerCommand extends ListCommand {

    public ContainerCommand(ProjectDocument node, List items, Collection history) {
        super(node, items, history);
    }

    @Override
    protected EditAction createChildAction(ModelProperty item, Collection history) {
        return new ElementDependencyNode(item, true, history);
    }

    @Override
    public boolean execute() {
        node.setLocalModified(true);
        return true;
    }

    @Override
    public void undo() {
        node.setLocalModified(false);
    }
}
