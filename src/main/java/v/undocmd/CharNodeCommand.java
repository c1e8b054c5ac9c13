/*
 * Undoable edit that clears a node's conflict kind and, for merge nodes, drops the ancestor
 * definition. Both are kept so undo can put them back, and the change kind, labels and current
 * value are not touched.
 */
package v.undocmd;

import app.model.merge.MergeNode;
import app.model.merge.ViewNode;
import app.model.ModelDefinition;

public class CharNodeCommand extends NodeCommand {

    private char savedChar;
    private ModelDefinition savedConfig;

    public CharNodeCommand(ViewNode node) {
        super(node);
    }

    @Override
    public boolean execute() {
        ViewNode entry = node;

        savedChar = entry.getConflictKind();
        entry.setConflictKind(ViewNode.NO_CHANGE);

        if (entry instanceof MergeNode) {
            MergeNode merge = (MergeNode) entry;
            savedConfig = merge.getAncestor();
            merge.setAncestor(null);
        }

        return true;
    }

    @Override
    public void undo() {
        ViewNode entry = node;
        entry.setConflictKind(savedChar);

        if (entry instanceof MergeNode) {
            MergeNode merge = (MergeNode) entry;
            merge.setAncestor(savedConfig);
        }
    }
}
