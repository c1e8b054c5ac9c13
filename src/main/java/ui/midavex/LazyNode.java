/*
 * Tree node base that defers listing its children until the tree asks for them. getChildCount
 * first answers from a cached name list fetched through loadChildNames. getChildAt turns those
 * names into child nodes via createChild on first access. reload discards both and rebuilds them,
 * while refresh re-lists with force and merges the new names into the existing children, reporting
 * each insertion and removal to the tree model. Subclasses supply the folder path, location and
 * child construction, and the shared filter supplies the folder listings.
 */
package ui.midavex;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

import cvs.ui.PerforceTreeProvider;
import app.util.Logger;

public abstract class LazyNode extends BaseNode {

    /**
     * True once child nodes have been inserted; until then, counts come from the name list.
     */
    private boolean loaded;

    private String[] childNames;
    /**
     * Guards against re-entering loadChildNames while a listing is running; a re-entrant call
     * returns the current, possibly null, childNames.
     */
    private boolean loading;

    private RepositoryContext filter;

    /**
     * Set during refresh so that getChildCount reports real child nodes instead of the cached name
     * count.
     */
    private boolean refreshing;

    public LazyNode(String name, RepositoryContext filter) {
        super(name);
        this.filter = filter;
    }

    /**
     * An unloaded node is never a leaf, so the tree shows an expand handle without listing
     * anything.
     */
    public boolean isLeaf() {
        if ( !loaded ) {
            return false;
        }
        return super.isLeaf();
    }

    /**
     * Before loading, the count comes from the cached names, e.g. three listed names give 3 even
     * though no child node exists yet.
     */
    public int getChildCount() {
        if (refreshing || loaded) {
            return super.getChildCount();
        }

        String[] array = fetchChildNames();
        return array == null ? 0 : array.length;
    }

    /**
     * Builds all children on the first index access from the same cached names, so the count
     * reported earlier matches the real children.
     */
    public TreeNode getChildAt(int i) {
        ensureLoaded();
        return super.getChildAt(i);
    }

    private String[] fetchChildNames() {
        return getChildNames(false);
    }

    /**
     * Calls loadChildNames only when forced or when nothing is cached yet.
     */
    private String[] getChildNames(boolean force) {
        if (force || childNames == null) {
            if (!loading) {
                loading = true;
                childNames = loadChildNames(force);
                loading = false;
            }
        }

        return childNames;
    }

    /**
     * Returns the filter's folder listing for getFolderPath, or an empty array when the path is
     * null; the result is never null.
     */
    protected String[] loadChildNames(boolean force) {
        String path = getFolderPath();
        if (path != null) {
            String[] names = filter.listFolders(getLocation(), path, force);
            
            // Logging errors are caught so they cannot stop the listing from being returned.
            try {
                RepositoryContext context = getFilter();
                if ( context instanceof PerforceTreeProvider &&
                     ((PerforceTreeProvider)context).getConnection().isDebugEnabled() ) {
                    Logger.debug("loadChildNames " + this + " " + (names == null ? "" + null : "" + names.length + "," + (getLocation() == null ? "" + null : getLocation().getName()) + "," + path));
                }
            } catch (Exception ex) {
                Logger.error(ex);
            }
            if (names == null) {
                names = new String[0];
            }
            return names;
        }

        return new String[0];
    }

    public abstract String getFolderPath();


    /**
     * Setting loaded first means any re-entry during addChildren returns at once instead of
     * inserting the children a second time.
     */
    private void ensureLoaded() {
        if (loaded) {
            return;
        }

        loaded = true;
        addChildren();
    }

    /**
     * Inserts one child per cached name, at the same index as its name.
     */
    protected void addChildren() {
        String[] names = fetchChildNames();
        if (names != null) {
            for (int i = 0, n = names.length; i < n; i++) {
                super.insert(createChild(names[i]), i);
            }
        }
    }

    /**
     * Drops the children and the cached names, then lists and builds them again; no tree model is
     * notified here.
     */
    public void reload() {
        removeAllChildren();

        loaded = false;
        childNames = null;

        ensureLoaded();
    }

    /**
     * Merges a forced re-listing into the current children and keeps existing nodes for unchanged
     * names. E.g. with children [a,b,c] and new names [b,d,c], a is removed when b matches, d is
     * inserted at index 1, c matches, and nothing is left for removeNodes.
     */
    public void refresh(RepositoryTreeModel tree) {
        if (!loaded) {
            ensureLoaded();
        }

        refreshing = true;
        int n = super.getChildCount();
        List old = new ArrayList(n);
        for (int i = 0; i < n; i++) {
            old.add(getChildAt(i));
        }

        // A forced listing bypasses the cached names.
        String[] arr = getChildNames(true);
        if ( arr != null && 1 <= arr.length ) {
            for (int i = 0, nn = arr.length; i < nn; i++) {
                String name = arr[i];
                boolean unchanged = false;

                if ( old.size() > 0 ) {
                    for (int ind = 0; ind < old.size(); ind++) {
                        BaseNode child = (BaseNode)old.get(ind);

                        if ( name.equals(child.getName()) ) {
                            unchanged = true;
                            old.remove(ind);

                            // children listed before the match are gone from the new listing
                            if ( ind > 0 ) {
                                int[] indices = new int[ind];
                                Object[] remove = new Object[ind];

                                for (int j = ind-1; j >= 0; j--) {
                                    child = (BaseNode)old.get(j);

                                    indices[j] = super.getIndex(child);
                                    remove[j] = child;
                                    super.remove(child);
                                    old.remove(child);
                                }

                                tree.nodesWereRemoved(this, indices, remove);
                            }

                            break;
                        }
                    }
                }

                // A name with no matching old child is inserted at its position in the new
                // listing.
                if ( !unchanged ) {
                    int index = i;
                    super.insert(createChild(name), index);
                    tree.nodesWereInserted(this, new int[]{index});
                }
            }

            // Old children whose names never matched are removed last.
            removeNodes(old, tree);
        } else {
            // A null or empty listing removes every child and reports indexes 0 to n-1 in a single
            // event.
            int[] indices = new int[n];
            Object[] remove = new Object[n];

            for (int j = 0; j < n; j++) {
                indices[j] = j;
                remove[j] = getChildAt(j);
            }

            removeAllChildren();
            tree.nodesWereRemoved(this, indices, remove);
        }

        refreshing = false;
    }

    /**
     * Removes the nodes back to front, recording each index just before its removal, and then
     * reports them all in one event.
     */
    private void removeNodes(List nodes, DefaultTreeModel tree) {
        int n = nodes.size();
        if (n > 0) {
            int[] indices = new int[n];
            Object[] remove = new Object[n];

            for (int i = n-1; i >= 0; i--) {
                Object object = nodes.get(i);
                TreeNode node = (TreeNode) object;
                indices[i] = super.getIndex(node);
                remove[i] = node;
                super.remove(indices[i]);
            }

            tree.nodesWereRemoved(this, indices, remove);
        }
    }

    protected abstract BaseNode createChild(String nodeName);

    public RepositoryContext getFilter() {
        return filter;
    }

    /**
     * Linear search by name, returning null for a null name or no match; getChildCount and
     * getChildAt may list and build the children first.
     */
    public BaseNode findChild(String name) {
        if (name == null) {
            return null;
        }

        for (int i = 0, n = getChildCount(); i < n; i++) {
            BaseNode child = (BaseNode) getChildAt(i);
            if (name.equals(child.getName())) {
                return child;
            }
        }
        return null;
    }
}
