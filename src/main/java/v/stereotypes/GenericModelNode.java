/*
 * Tree node type adding nothing to DefaultMutableTreeNode beyond its own class.
 */
package v.stereotypes;

import javax.swing.tree.DefaultMutableTreeNode;

public class GenericModelNode extends DefaultMutableTreeNode {
}
