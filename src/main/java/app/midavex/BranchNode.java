package app.midavex;

import app.vcs.model.AbstractItem;

/**
 * The row of a folder of a repository (a project, trunk, branch or tag); a folder that the source
 * does not let open shows as a leaf.
 */
public class BranchNode extends RepositoryTreeNode {

    public BranchNode(AbstractItem item, boolean canOpen) {
        super(item);
        setAllowsChildren(canOpen);
    }

    public AbstractItem getItem() {
        return (AbstractItem) getUserObject();
    }

    @Override
    protected AbstractItem[] listChildren(RepositoryController controller) {
        return controller.getSubFolders(getItem());
    }

    @Override
    public String toString() {
        String label = getItem().getLabel();
        return label != null ? label : getItem().toString();
    }
}
