/*
 * Used by ItemListManager to sort merged views into the order of the new node array.
 */
package app.browser;

import java.util.Comparator;

import app.bug.FileNode;

/**
 * Orders views by the position of their node in the given array.
 */
class IndexComparator implements Comparator {
	private final FileNode[] items;
	final ItemListManager owner;

	public IndexComparator(ItemListManager owner, FileNode[] _items) {
		this.owner = owner;
		this.items = _items;
	}


	public int compareIndex(TreeController view1, TreeController view2) {
		// Example: with nodes [a, b, c], comparing views of c and a gives 2 - 0 = 2, so a sorts
		// first; a node not found gives -1 and sorts before all others.
		return  indexOf(view1.getNode()) - indexOf(view2.getNode());
	}


	private int indexOf(FileNode o1) {
		int idx = -1;
		int len = this.items.length;
		for (int i = 0; idx == -1 && i < len; i++) {
			if (o1 == this.items[i])
				idx = i;
		}
		return idx;
	}


	public int compare(Object o1, Object o2) {
		return compareIndex((TreeController)o1, (TreeController)o2);
	}

}
