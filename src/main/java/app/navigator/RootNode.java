package app.navigator;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The root of the diagram navigator's tree; the navigator's builder gives it the project it shows.
 */
class RootNode extends DefaultMutableTreeNode {

    private static final long serialVersionUID = 1L;

    RootNode() {
        super();
    }
}
