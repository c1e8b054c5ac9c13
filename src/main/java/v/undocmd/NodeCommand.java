/*
 * Base for edits on one view node; the node's id becomes the action's name, so the node must not
 * be null.
 */
package v.undocmd;

import app.model.merge.ViewNode;
import app.undo2.EditAction;

public abstract class NodeCommand extends EditAction {

    protected final ViewNode node;

    public NodeCommand(ViewNode node) {
        super(node.getId());
        this.node = node;
    }
}
