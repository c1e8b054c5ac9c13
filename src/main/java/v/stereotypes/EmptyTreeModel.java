package v.stereotypes;

import javax.swing.tree.DefaultTreeModel;

/**
 * Tree model with no root, so a JTree using it shows nothing.
 */
public class EmptyTreeModel extends DefaultTreeModel {

    /**
     * Creates an instance with {@code null} for a root node.
     */
    public EmptyTreeModel() {
        super(null);
    }
}
