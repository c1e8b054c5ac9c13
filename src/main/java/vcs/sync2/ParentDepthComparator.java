/*
 * Orders file nodes by their depth in the tree, counted as the number of ancestors reached through
 * getParentNode. Depths are computed once in the constructor and looked up by node id, so
 * comparisons only reflect the nodes given at that point.
 */
package vcs.sync2;

import java.util.Comparator;
import java.util.HashMap;

import app.bug.FileNode;

public class ParentDepthComparator implements Comparator {

    private HashMap<String, Integer> depths = new HashMap<String, Integer>();

    /**
     * A node with no parent has depth 0, its child 1 and a grandchild 2. When nodes share an id,
     * the last one in the array sets the depth.
     */
    public ParentDepthComparator(final FileNode[] aValues) {
        int lSize = aValues.length;
        for (int i = 0; i < lSize; i++) {
            FileNode lModel = aValues[i];
            FileNode lParent = lModel.getParentNode();
            int lDepth = 0;
            while (lParent != null) {
                lDepth++;
                lParent = lParent.getParentNode();
            }
            this.depths.put(lModel.getId(), lDepth);
        }
    }

    /**
     * Compares according to the depth of the item in the tree.
     * Shallower entries are smaller than deeper entries.
     * @param aLeft
     *            aLeft
     * @param aRight
     *            aRight
     * @return returns
     */
    public int compareByDepth(final FileNode aLeft, final FileNode aRight) {
        return depthOf(aLeft) - depthOf(aRight);
    }

    private int depthOf(final FileNode aEntry) {
        Integer lValue = this.depths.get(aEntry.getId());
        if (lValue != null) {
            return lValue.intValue();
        }
        // Nodes missing from the constructor's array count as depth 0, the same as a root.
        return 0;
    }

    @Override
	public int compare(final Object aLeft, final Object aRight) {
        return compareByDepth((FileNode) aLeft, (FileNode) aRight);
    }
}
