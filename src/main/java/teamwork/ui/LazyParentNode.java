package teamwork.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * The <code>LazyParentNode</code> is an abstract tree node that will add its
 * children lazily, only if its children are being asked for.
 */
abstract class LazyParentNode extends AbstractTreeNode {
    private boolean loaded;

    protected final TreeController filter;

    private boolean updating;
    
    /**
     * Default constructor
     * 
     * @param filter the tree controller
     */
    public LazyParentNode(TreeController filter) {
        this.filter = filter;
    }

    /** 
     * Determines whether this node is a leaf. Before the children are
     * loaded, the controller decides for a {@link NamedItem} user object.
     */
    @Override
    public boolean isLeaf() {
        // Before loading, the controller's answer is used so that a leaf check does not force the
        // children to load.
        if (loaded) {
            return super.isLeaf();
        }
        Object userObject = getUserObject();
        if (userObject instanceof NamedItem) {
            return filter.canRemoveLocation((NamedItem) userObject);
        }
        return false;
    }

    /**
     * @return <code>true</code> if this node's children have been added
     */
    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Return the number of children this node has
     */
    @Override
    public int getChildCount() {
        ensureLoaded();
        return super.getChildCount();
    }

    /**
     * Return the child at the given index
     */
    @Override
    public TreeNode getChildAt(int index) {
        ensureLoaded();
        return super.getChildAt(index);
    }

    /**
     * Load the children for this parent node if they are not already loaded.
     */
    private void ensureLoaded() {
        if (loaded) {
            return;
        }
        // The flag is set before loading so that a nested getChildCount during loadChildren does
        // not load again.
        loaded = true;
        loadChildren();
    }

    /** Load the child nodes for this node */
    private void loadChildren() {
        NamedItem[] children = getItems();
        if (children != null) {
            int i = 0, n = children.length;
            for (; i < n; ++i) {
                MutableTreeNode child = createChildNode(children[i]);
                // The super call skips the lazy-load overrides while inserting.
                super.insert(child, i);
            }
        }
    }

    /**
     * Get a node representing the specified child item.
     * 
     * @param child the child item
     */
    private MutableTreeNode createChildNode(NamedItem child) {
        AbstractTreeNode node;
        if (child instanceof RepositoryNode) {
            RepositoryNode repository = (RepositoryNode) child;
            node = new RepositoryTreeNode(repository, filter);
        } else if (child instanceof ProjectItem) {
            ProjectItem item = (ProjectItem) child;
            node = new ProjectTreeNode(item, filter);
        } else if (child instanceof BaseTreeNode) {
            BaseTreeNode projModelItem = (BaseTreeNode) child;
            node = new ModuleNode(projModelItem);
        } else {
            node = new LeafNode(child);
        }
        return node;
    }

    /** Implementing class must provide the children for this node */
    protected abstract NamedItem[] getItems();

    /** Refresh the children of the node */
    public void refresh(DefaultTreeModel model) {
        // Loading first makes sure the diff below compares against the real children and not an
        // empty list.
        if (!loaded) {
            ensureLoaded();
        }
        updating = true;

        int size = super.getChildCount();
        List childList = new ArrayList(size);
        for (int pos = 0; pos < size; pos++) {
            childList.add(getChildAt(pos));
        }
        // Reconciles the current children against the new list in order. Matching nodes are kept,
        // skipped nodes ahead of a match are removed, and unmatched items are inserted at their
        // position. Each change fires the matching model event.
        NamedItem names[] = getItems();

        if (names == null || names.length < 1) { // all node will be removed
            int childCount = super.getChildCount(); 
            int childIndices[] = new int[childCount]; // indices of the children nodes
            Object children[] = new Object[childCount]; // all children nodes of this parent
            // Get the indices and nodes
            for (int x = 0; x < childCount; x++) {
                childIndices[x] = x;
                children[x] = getChildAt(x);
            }
            removeAllChildren(); // remove all the nodes
            model.nodesWereRemoved(this, childIndices, children); // fire remove event

        } else { // not all will be removed            
            for (int i = 0, n = names.length; i < n; ++i) {
                NamedItem name = names[i];
                boolean found = false;

                // Check if node exists for the children that will be added
                if (childList.size() > 0) {
                    for (int x = 0; x < childList.size() ; x++) {
                        // equals comes from NamedItem, so matching depends on the subclass's
                        // equality.
                        if (name.equals(((AbstractTreeNode) childList.get(x))
                                .getUserObject())) {
                            found = true;
                            childList.remove(x);
                            
                            if (x > 0) { // if nodes are in front, remove them
                                int nodeIndices[] = new int[x];
                                TreeNode[] nodes = new TreeNode[x];
                                AbstractTreeNode node = null;
                                // Goes backwards so each recorded index is still valid at the
                                // moment that node is removed.
                                for (int k = x - 1; k >= 0; k--) {
                                    node = (AbstractTreeNode)childList.get(k);                                    
                                    nodeIndices[k] = super.getIndex(node);
                                    nodes[k] = node;
                                    super.remove(node); // remove from Tree view
                                    childList.remove(node); // remove from list
                                }
                                // fire tree nodes were removed
                                model.nodesWereRemoved(this, nodeIndices, nodes);
                            }
                            
                            break;
                        }
                    }
                }

                // Node with that name not found yet so add it at this position
                if (!found) {
                    // Earlier items are already in place, so index i is the correct insertion
                    // point.
                    int pos = i;                    
                    MutableTreeNode child = createChildNode(name);
                    super.insert(child, pos); // insert at the tree
                    int[] indices = { pos };
                    model.nodesWereInserted(this, indices);
                    continue;
                }
            }

            // at this point if the tree nodes model still contain nodes, then
            // these are not needed anymore
            removeStaleNodes(childList, model);
        }
        // updating is never read here. It only marks the period while a refresh is running.
        updating = false;
    }
    
    private void removeStaleNodes(List childList, DefaultTreeModel model) {
        TreeNode staleNode;
        int childCount = childList.size();
        int[] childrenIndices = null;
        Object[] children = null;
        if (childCount > 0) {
            childrenIndices = new int[childCount];
            children = new Object[childCount];
                
            // Removal runs from the end of the list, so every index is taken before any earlier
            // node shifts. One removal event is then fired for all stale nodes.
            for (int x = childCount - 1; x >= 0; x--) {
                staleNode = (TreeNode) childList.get(x);
                childrenIndices[x] = super.getIndex(staleNode);
                children[x] = staleNode;
                super.remove(childrenIndices[x]);
            }
            model.nodesWereRemoved(this, childrenIndices, children);
        }         
    }    
}
