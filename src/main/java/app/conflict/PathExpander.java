/*
 * Runnable that expands the tree path of every node in a collection on the owner's tree. It does
 * nothing while the tree is null, and any exception ends the loop silently, leaving the remaining
 * paths unexpanded.
 */
package app.conflict;

import java.util.Collection;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

class PathExpander implements Runnable {

	final Collection collection;
	final AbstractTreeView owner;
	
	PathExpander(AbstractTreeView owner, Collection collection) {
		this.owner = owner;
		this.collection = collection;
	}

	public void run() {
		if (owner.tree != null) {
			try {
				int count = collection.size();
				DefaultMutableTreeNode[] nodes = new DefaultMutableTreeNode[count];
				// Every element must be a DefaultMutableTreeNode; any other element throws an
				// ArrayStoreException, which the catch swallows.
				collection.toArray(nodes);
				for (int i=0; i<count; i++) {
					TreePath path = new TreePath(nodes[i].getPath());
					owner.tree.expandPath(path);
				}
			} catch (Exception e) {
				// Ignore.
			}
		}
	}
	
}
