/*
 * Predicate over tree nodes; ChangeNodeFilter and ConflictNodeFilter answer it by asking
 * ModelTree.
 */
package app.conflict;

import javax.swing.tree.DefaultMutableTreeNode;

/* package private */ interface NodeFilter {

	boolean accepts(DefaultMutableTreeNode node);
	
}
