/*
 * Per-node depth-first index and low value; index 0 means not yet numbered.
 */
package graph.analysis;

class DfsInfo {
    final private TreeOrdering owner;
    int index;
    int lowLink;

    DfsInfo(TreeOrdering parent) {
        owner = parent;
    }
}
