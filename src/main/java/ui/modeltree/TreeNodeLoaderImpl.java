/*
 * TreeNodeLoader for the model tree. It turns a ModelFilterNode into an ElementEntry through
 * ModelTree.createEntry, using the node's diagram element.
 */
package ui.modeltree;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import app.diagram.DiagramElement;

class TreeNodeLoaderImpl extends TreeNodeLoader {
    final ModelTree owner;

    TreeNodeLoaderImpl(final ModelTree owner, final JTree jTree, final boolean b, final Runnable runnable ) {
        super( jTree, b, runnable);
        this.owner = owner;
    }

    @Override
    protected ElementEntry getEntry(final DefaultMutableTreeNode defaultMutableTreeNode) {
        if (defaultMutableTreeNode instanceof ModelFilterNode) {
            return this.owner.createEntry(((ModelFilterNode)defaultMutableTreeNode).getValue());
        }
        // Every other node type, including project and diagram nodes, yields no entry.
        return null;
    }
}
