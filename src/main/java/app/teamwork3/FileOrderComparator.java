/*
 * Orders tree items by depth, shallowest first. The constructor counts each item's parent links
 * once and stores the depth under the item's path, so compare only looks depths up. A path that
 * was not in the constructor's tree counts as depth 0, and items at the same depth compare equal.
 * For example, a root item at depth 0 sorts before a child at depth 1, since 0 - 1 = -1.
 */
package app.teamwork3;

import java.util.Comparator;
import java.util.HashMap;

import app.bug.TreeItem;

/*******************************************************************************
 * Compares items by their depth in the tree.
 * 
 *******************************************************************************/
class FileOrderComparator implements Comparator {
    private HashMap<String, Integer> depths;
    final UpdateTaskBase owner;

    public FileOrderComparator(UpdateTaskBase owner, TreeItem[] fileTree) {
	this.owner = owner;
	depths = new HashMap<String, Integer>();
	for (TreeItem item : fileTree) {
	    int depth = 0;
	    TreeItem parent = item.getParentNode();
	    // Depth is the number of parent links followed until a null parent is reached, so an item
	    // with no parent has depth 0.
	    while (parent != null) {
		depth += 1;
		parent = parent.getParentNode();
	    }
	    depths.put(item.getPath(), depth);
	}
    }

    public int compareRevisions(TreeItem item1, TreeItem item2) {
	return depthOf(item1) - depthOf(item2);
    }

    private int depthOf(TreeItem item) {
	Integer depthObj = depths.get(item.getPath());
	int depth;
	if (depthObj != null) {
	    depth = depthObj.intValue();
	} else {
	    depth = 0;
	}
	return depth;
    }

    public int compare(Object item1P, Object item2P) {
	return compareRevisions((TreeItem) item1P, (TreeItem) item2P);
    }
}
