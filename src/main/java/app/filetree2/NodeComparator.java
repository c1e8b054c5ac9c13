/*
 * Orders ChangeNodes for BaseTreeNode's child sort: folders come before files, and items of the
 * same kind are ordered by name, ignoring case.
 */
package app.filetree2;

import java.util.Comparator;

import app.util.Logger;

class NodeComparator implements Comparator {

	final BaseTreeNode owner;

	NodeComparator(BaseTreeNode owner) {
		super();
		this.owner = owner;
	}

	public int compareNodes(ChangeNode node1, ChangeNode node2) {
		int val = 0;
		
		try {
			
			VersionedItem item1 = node1.getItem();
			VersionedItem item2 = node2.getItem();
			
			boolean fol1 = item1.isFolder();
			boolean fol2 = item2.isFolder();
			
			if (fol1 == fol2) {
				String name1 = item1.getName16();
				String name2 = item2.getName16();
				
				// Example: "alpha" sorts before "Beta", since case is ignored.
				val = name1.compareToIgnoreCase(name2);
			}
			else {
				if (fol1) {
					val = -1;
				}
				else {
					val = 1;
				}
			}
		}
		catch (Exception ex) {
			Logger.logException(ex);
		}
		
		return val;
	}

	@Override
	public int compare(Object obj1, Object obj2) {
		ChangeNode node1 = (ChangeNode) obj1;
		ChangeNode node2 = (ChangeNode) obj2;
		
		return compareNodes(node1, node2);
	}
}
