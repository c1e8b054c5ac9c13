/*
 * Base for the file tree's nodes. It returns its owning FileTree2 as the tree, and it subscribes
 * listeners that copy a data node's child additions and removals into this node.
 */
package app.filebrowser;

import javax.swing.Icon;
import javax.swing.JTree;

import app.bug.Node2;

abstract class AbstractNode extends LazyTreeNode {

    final FileTree2 owner;

    AbstractNode(FileTree2 owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected JTree getTree() {
        return owner;
    }

    protected void addListeners(Node2 node) {
        node.addPropertyChangeListener(
            "childAdded", new ChildAddedListener(this));
        node.addPropertyChangeListener(
            "childRemoved", new ChildRemovedListener(this));
    }

    public abstract Icon getIcon(boolean expanded);

    public abstract void loadChildren();
}
