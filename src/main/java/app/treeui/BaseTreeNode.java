/*
 * Common base type for this package's tree nodes; it adds nothing to DefaultMutableTreeNode.
 */
package app.treeui;

import javax.swing.tree.DefaultMutableTreeNode;

abstract class BaseTreeNode extends DefaultMutableTreeNode {
}
