package app.navigator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import app.diagram.DiagramModel2;
import app.settings2.OptionsRegistry;

public class PendingTreeUpdate {

    /**
     * Keyed by parent node; each list holds children added under that parent since the last apply.
     */
    private Map<DefaultMutableTreeNode, Collection<TreeNode>> pendingInserts;
    /**
     * Set by markFinished; once set it stays set for this instance.
     */
    private boolean finished;

    PendingTreeUpdate() {
       pendingInserts = new HashMap<DefaultMutableTreeNode, Collection<TreeNode>>();
        finished = false;
    }

    /**
     * Fires batched inserts per parent, re-sorts children of matched nodes, restores expansion and
     * selection, and refreshes the navigator if finished.
     */
    public void applyUpdates(DiagramNavigator context,
			     ContextFactory visitor,
			     DiagramModel2 model,
              JTree tree,
              DefaultTreeModel treeModel,
			     boolean insert) {
        // get the list of nodes that have had pending changes made to them
        DefaultMutableTreeNode[] nodes = sortedPendingNodes();
        if (insert) {
            // now apply to the tree the inserts
            for (DefaultMutableTreeNode node : nodes) {
                // Children no longer under the parent are skipped, and an empty index array is
                // still passed when none remain.
                int[] indices = pendingIndices(node);
                if (indices != null) {
                    treeModel.nodesWereInserted(node, indices);
                }
            }
        }
        // next evaluate if there is a pending sort to be done
        CollatedNodeComparator comparator = null;
        switch (OptionsRegistry.getInstance().getProjectTreeOptions().getSortMode()) {
            // Case 1 falls through on purpose: sort mode 1 uses MergeContext, 0 and 2 use the
            // collated comparator, other modes skip sorting.
            case 1:
                comparator = new MergeContext(model);
            case 0:
            case 2:
                if (comparator == null) comparator = new CollatedNodeComparator();
                Collection<DefaultMutableTreeNode> branch = new ArrayList<DefaultMutableTreeNode>();
                // provide the list of nodes that were in the pending branch - participating in the scroll selection, leaving and entering expanded paths 
                if (visitor != null && visitor.filter != null) {
                    DefaultMutableTreeNode[] nested = visitor.filter.getMatchedNodes();
                    if (nested != null) {
                        for (DefaultMutableTreeNode next : nested)
                            branch.add(next);
                    }
                }
                // collect up the pending paths
                ExpandedPathCollector expander = new ExpandedPathCollector(tree, nodes, branch);
                // sort - means look at each indexed node and perform the sort changes
                for (DefaultMutableTreeNode next : nodes) {
                    // Only parents matched by the filter or reached through collected expanded
                    // paths are resorted; with no visitor that is only the latter.
                    if (branch.contains(next)) {
                        int childCount = next.getChildCount();
                        if (childCount > 1) {
                            DefaultMutableTreeNode[] temp = new DefaultMutableTreeNode[childCount];
                            DefaultMutableTreeNode[] nodeSorter = new DefaultMutableTreeNode[childCount];
                            for (int i = 0; i < childCount; i++) {
                                DefaultMutableTreeNode child = (DefaultMutableTreeNode) next.getChildAt(i);
                                temp[i] = child;
                                nodeSorter[i] = child;
                            }
                            java.util.Arrays.sort(nodeSorter, comparator);

                            // if the sort order changed - remove and insert the nodes where different
                            Collection<Integer> indexCollection = new ArrayList<Integer>();
                            Collection<DefaultMutableTreeNode> nodeCollection = new ArrayList<DefaultMutableTreeNode>();
                            for (int i = 0; i < childCount; i++) {
                                // Only positions whose node changed are removed and reinserted;
                                // for order A,C,B sorted to A,B,C, indices 1 and 2 move and A
                                // stays.
                                if (temp[i] != nodeSorter[i]) {
                                    indexCollection.add(i);
                                    nodeCollection.add(temp[i]);
                                }
                            }
                            childCount = indexCollection.size();
                            if (childCount > 0) {
                                Integer[] padded = indexCollection.toArray(new Integer[childCount]);
                                int[] indices = new int[padded.length];
                                for (int i = 0; i < childCount; i++) {
                                    indices[i] = padded[i];
                                }
                                DefaultMutableTreeNode[] padding = nodeCollection.toArray(new DefaultMutableTreeNode[childCount]);
                                // remove nodes from the source object
                                for (DefaultMutableTreeNode remove : padding)
                                    next.remove(remove);
                                if (insert) treeModel.nodesWereRemoved(next, indices, padding);
                                // reset the sort order
                                for (int i : indices) {
                                    // Inserting in ascending index order keeps each slot valid,
                                    // because the unchanged nodes already sit at their sorted
                                    // positions.
                                    next.insert(nodeSorter[i], i);
                                }
                                if (insert) treeModel.nodesWereInserted(next, indices);
                            }
                        }
                    }
                }

                // now reset expanded paths value - make sure the selections are the same
                Collection<TreePath> testPaths;

                testPaths = expander.expandedPaths;

                for (TreePath path : testPaths) {
                    // normalise the tree
                    if (!tree.isExpanded(path)) tree.expandPath(path);
                }
                // apply selection paths - if any
                if (expander.selectionPaths != null) tree.setSelectionPaths(expander.selectionPaths);
                break;
            default:
                break;
        }

        // Dereferences visitor, so a finished update must be applied with a non-null visitor.
        if (finished && visitor.getModelTree().isActive()) {
            context.refresh();
        }
    }

    /**
     * assigns a pending update
     *
     * @param parent    - the parent node
     * @param childNode - the nodes child
     */
    public void addPendingInsert(DefaultMutableTreeNode parent, TreeNode childNode) {
        Collection<TreeNode> nodes = pendingInserts.get(parent);
        if (nodes == null) {
            nodes = new ArrayList<TreeNode>();
            pendingInserts.put(parent, nodes);
        }
        nodes.add(childNode);
    }

    /**
     * notifies an intended update
     */
    public void markFinished() {
        this.finished = true;
    }

    /**
     * Performs a check for a pending insert
     *
     * @param node the node to check
     */
    public void ensurePending(DefaultMutableTreeNode node) {
        // check to ensure an entry exists in the pending inserts
        Collection<TreeNode> entries = pendingInserts.get(node);
        if (entries == null) {
            entries = new ArrayList<TreeNode>();
            pendingInserts.put(node, entries);
        }
    }

    /**
     * Gets the sorted node array
     *
     * @return DefaultMutableTreeNode[]
     */
    private DefaultMutableTreeNode[] sortedPendingNodes() {
        DefaultMutableTreeNode[] pendingNodes = pendingInserts.keySet().toArray(new DefaultMutableTreeNode[pendingInserts.keySet().size()]);
        // Parents are applied in the order CollectionGenerator gives, not map order.
        java.util.Arrays.sort(pendingNodes, new CollectionGenerator());
        return pendingNodes;
    }
    
    private int[] pendingIndices(MutableTreeNode parent) {
        Collection<TreeNode> specifics = pendingInserts.get(parent);
        if (specifics != null && specifics.size() > 0) {
            Collection<Integer> indexCollection = new ArrayList<Integer>();
            DefaultMutableTreeNode[] nested = specifics.toArray(new DefaultMutableTreeNode[specifics.size()]);
            for (DefaultMutableTreeNode node : nested) {
                int idx = parent.getIndex(node);
                if (idx > -1) {
                    indexCollection.add(idx);
                }
            }
            int iLength = indexCollection.size();
            Integer[] padded = indexCollection.toArray(new Integer[iLength]);
            int[] indices = new int[padded.length];
            for (int i = 0; i < iLength; i++) indices[i] = padded[i];

            // The tree model requires insertion indices in ascending order.
            if (indices.length > 1)
                java.util.Arrays.sort(indices);
            return indices;
        }
        return null;
    }
}
