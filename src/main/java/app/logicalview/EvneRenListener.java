package app.logicalview;

/**
 * Hears of the changes of the logical tree's nodes, so the tree model that shows them can fire
 * its own events: children inserted or removed at indices, a node's structure changed, or a node
 * changed in place (its label).
 */
public interface EvneRenListener {

    /** Children were inserted into the node at the indices. */
    void onIndicesSelected(ModelNode node, int[] indices);

    /** The children were removed from the node; the indices are where they stood. */
    void onNodesSelected(ModelNode node, int[] indices, ModelNode[] children);

    /** The node's subtree changed as a whole. */
    void onNodeRemoved(ModelNode node);

    /** The node itself changed (its label), not its children. */
    void onNodeChanged(ModelNode node);
}
