/*
 * Writes a GroupNode's child order back into its group via reorder, only when the node has a child
 * list whose size equals the group's item count.
 */
package app.diagram.tree;

import app.diagram.Diagram2;

class SyncTask implements Runnable {

	final GroupNode owner;

	SyncTask(GroupNode owner) {
		this.owner = owner;
	}

	public void run() {
		if (owner.hasChildList()) {
			int lenx = owner.getChildCount();
			if (lenx == owner.group.getCount()) {
				Diagram2[] items = new Diagram2[lenx];
				for (int i=0; i<lenx; i++) {
					ModelTreeNode node = (ModelTreeNode) owner.getChildAt(i);
					// Each child must hold a Diagram2 user object, since it is cast without a
					// check.
					items[i] = (Diagram2) node.getUserObject();
				}
				owner.group.reorder(items);
			}
		}
	}
}
