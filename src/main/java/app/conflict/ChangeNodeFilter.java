/*
 * Node filter that keeps only the tree nodes the owning ModelTree reports as modified.
 */
package app.conflict;

import javax.swing.tree.DefaultMutableTreeNode;

class ChangeNodeFilter implements NodeFilter {

	final ModelTree owner;
	ChangeNodeFilter(ModelTree owner) {
		this.owner = owner;
	}

	public boolean accepts(DefaultMutableTreeNode node) {
		return owner.isModified(node);
	}
	
}
