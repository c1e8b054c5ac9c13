/*
 * Tree node type adding nothing to DefaultMutableTreeNode beyond its class.
 */
package v.stereotypes;

import javax.swing.tree.DefaultMutableTreeNode;

public class StereotypeFolderNode extends DefaultMutableTreeNode {
}
