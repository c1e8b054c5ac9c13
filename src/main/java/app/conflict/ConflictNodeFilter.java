/*
 * Node filter that keeps only the tree nodes the owning ModelTree reports as having an unresolved
 * conflict.
 */
package app.conflict;

import javax.swing.tree.DefaultMutableTreeNode;

class ConflictNodeFilter implements NodeFilter {

	final ModelTree owner;
	ConflictNodeFilter(ModelTree owner) {
		this.owner = owner;
	}

	public boolean accepts(DefaultMutableTreeNode node) {
		return owner.hasUnresolvedConflict(node);
	}
	
}
