/*
 * Base for lazily loaded tree nodes owned by a ModelTree; attachListeners subscribes the
 * child-added and child-removed listeners to an ActionParent, so this node's children follow later
 * changes to that parent.
 */
package app.conflict;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

import app.branch.LazyTreeNode;
import merge.ActionNode;
import merge.ActionParent;

abstract class ContainerNode extends LazyTreeNode {

final ModelTree tree;

public ContainerNode(ModelTree tree) {
    super();
    this.tree = tree;
}

public Icon loadChildren() {
    return null;
}

@Override
protected DefaultMutableTreeNode createNode(Object userObject) {
    // Only ActionNode objects get a node; any other object yields null.
    if (userObject instanceof ActionNode) 
        return new ElementNode(tree, (ActionNode)userObject);

    else return null;
}

protected void attachListeners(ActionParent entry) {

    ActionParent am = entry;
    am.addListener("childAdded",
                   new ChildAddedListener(this));

    am.addListener("childRemoved",
                   new ChildRemovedListener(this));
}
}
