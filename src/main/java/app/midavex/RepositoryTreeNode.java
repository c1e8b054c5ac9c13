package app.midavex;

import javax.swing.tree.DefaultMutableTreeNode;

import app.vcs.model.AbstractItem;

/**
 * A row of a repository tree. Its children are asked of the tree's source the first time the row
 * is expanded, and again on a refresh.
 */
public abstract class RepositoryTreeNode extends DefaultMutableTreeNode {

    private boolean loaded;

    protected RepositoryTreeNode(Object userObject) {
        super(userObject, true);
    }

    /** The folders under this row, as the source lists them. */
    protected abstract AbstractItem[] listChildren(RepositoryController controller);

    public boolean isLoaded() {
        return loaded;
    }

    /** Replaces the children with the source's current listing. */
    void load(RepositoryController controller) {
        removeAllChildren();
        AbstractItem[] items = listChildren(controller);
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                if (items[i] != null) {
                    add(new BranchNode(items[i], controller.canOpen(items[i])));
                }
            }
        }
        loaded = true;
    }

    /** Forgets the children, so that the next expansion asks the source again. */
    void unload() {
        removeAllChildren();
        loaded = false;
    }
}
