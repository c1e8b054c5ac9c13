package teamwork.ui;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Defines base node for a repository tree which is a hierarchy of tree nodes.
 */
public abstract class AbstractTreeNode extends DefaultMutableTreeNode {

}
