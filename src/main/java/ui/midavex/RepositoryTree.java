/*
 * Swing tree that lists repository locations as top-level nodes under a hidden root, with folders
 * beneath them. Two lists are kept: a sorted list of shown locations that matches the root's
 * children index by index, and a list of locations the filter rejected. The context supplies the
 * root node, the filter, the location chooser, file opening and the current location. Popup and
 * key listeners call the package-private operations. The selection helpers classify the selected
 * nodes by their type and by isDirectory().
 */
package ui.midavex;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import app.branch.DialogUtils;
import app.branch.NewRemoteFolderDialog;
import app.checkin.serial.NamedItem;
import app.checkout.ProjectFilter;
import app.i18n.LanguageManager;

public class RepositoryTree extends JTree {
    /**
     * Shown locations, sorted by compareTo and in the same order as rootNode's children.
     * removeLocation uses one index for both, so the two must stay aligned.
     */
    private List locations = new ArrayList();
    /**
     * Locations the filter rejected in addLocationsFiltered. They are never shown and are only
     * merged into getAllLocations.
     */
    private List pendingLocations = new ArrayList();
    private RootNode rootNode;
    private RepositoryTreeModel treeModel;

    RepositoryContext context;

    /**
     * Off by default. When on, the popup offers New Remote Folder for folder selections the
     * context allows.
     */
    private boolean remoteMode;
    /**
     * Fixed at construction. It gates the New and Remove Repository Location menu entries.
     */
    final boolean canAddLocations;

    public RepositoryTree(RepositoryContext context) {
        this(context, false);
    }
    
    public RepositoryTree(RepositoryContext context, boolean canAddLocations) {
        super();
        this.context = context;
        this.canAddLocations = canAddLocations;
        // The context receives the live locations list. If it returns null, a plain RootNode is
        // built over that same list.
        rootNode = context.createRootNode(locations);

        if (rootNode == null) {
            rootNode = new RootNode(locations);
        }

        treeModel = new RepositoryTreeModel(rootNode);

        setModel(treeModel);
        setCellRenderer(new RepositoryCellRenderer(context));
        setRowHeight(18);
        setShowsRootHandles(true);
        // Hiding the root and showing root handles makes each location appear as an expandable
        // top-level row.
        setRootVisible(false);
        setEditable(false);
        installMouseListener();
        installKeyListener();
    }

    private void installKeyListener() {
        addKeyListener(new RepositoryKeyListener(this));
    }

    final void addNewLocation() {
        NamedItem location = context.chooseLocation(this);
        
        if (location != null) {
            addLocation(location);
        }
    }
    
    final void removeSelectedLocations() {
        // Each distinct location among the selected nodes is passed on. A location with no
        // top-level node is ignored by removeLocation.
        removeLocations(getSelectedLocations());
    }
    
    public void refreshSelected() {
        TreePath[] paths = super.getSelectionPaths();
        
        if (paths == null) {
            return;
        }
        
        int count = paths.length;
        
        for (int i = 0; i < count; i++) {
            if (paths[i].getLastPathComponent() instanceof LazyNode) {
                LazyNode node = (LazyNode) paths[i].getLastPathComponent();
                // Expansion is read before node.refresh and reapplied after it, so a reloaded node
                // that was expanded is shown open again. Nodes that are not a LazyNode are
                // skipped.
                boolean expanded = super.isExpanded(paths[i]);
                node.refresh(treeModel);
                
                if (expanded) {
                    super.expandPath(paths[i]);
                }
            }
        }
    }

    final void newRemoteFolder() {
        // The result is null unless the selection is a directory folder or a location root, so the
        // dialog opens only where a folder can be created.
        LazyNode node = getSelectedNode();

        if (node != null) {
            String path = node.getFolderPath();
            invokeCheckIn(node.getLocation(), path);
        }
    }

    public void invokeCheckIn(NamedItem location, String path) {
        NewRemoteFolderDialog.show(this, new RepositoryEditCallback(this, location, path));
    }

    /**
     * Only the first selected path is checked. A folder node that is not a directory gives null,
     * as does any other node type.
     */
    public LazyNode getSelectedNode() {
        TreePath path = getSelectionPath();

        LazyNode node = null;

        if (path != null) {
            Object last = path.getLastPathComponent();

            if (last instanceof CvsFolderNode) {
                CvsFolderNode lazy = (CvsFolderNode) last;

                if (lazy.isDirectory()) {
                    node = lazy;
                }
            } else if (last instanceof RepositoryRootNode) {
                node = (RepositoryRootNode) last;
            }
        }

        return node;
    }

    public void showWarning(String message) {
        // Null or blank messages are dropped. The dialog is parented to the tree's top-level
        // container, and its title is translated.
        if ((message != null) && !message.trim().equals("")) {
            JOptionPane.showMessageDialog(SwingUtilities.getRoot(this), message, LanguageManager.getInstance().translate("Warning"),
                JOptionPane.WARNING_MESSAGE);
        }
    }

    private void installMouseListener() {
        addMouseListener(new PopupMouseListener(this));
    }

    JMenuItem createMenuItem(String caption, ActionListener listener) {
        return DialogUtils.createMenuItem(caption, listener);
    }

    public void setRemoteMode(boolean remote) {
        this.remoteMode = remote;
    }

    public boolean isRemoteMode() {
        return remoteMode;
    }

    public void removeLocations(NamedItem[] locs) {
        // A null array does nothing. Entries are removed one at a time, and removeLocation skips
        // null entries.
        if (locs != null) {
            for (int i = 0; i < locs.length; i++) {
                removeLocation(locs[i]);
            }
        }
    }

    public void addLocationsFiltered(NamedItem[] locs) {
        if (locs != null) {
            // A null filter accepts every location.
            ProjectFilter filter = context.getFilter();
            
            for (int i = 0, l = locs.length; i < l; i++) {
                NamedItem item = locs[i];
                
                // locations rejected by the filter are kept aside but still reported by getAllLocations()
                if ((filter != null) && !filter.accepts(item)) {
                    pendingLocations.add(item);
                } else {
                    addLocation(locs[i]);
                }
            }
        }
    }

    private void removeLocation(NamedItem loc) {
        if (loc == null) {
            return;
        }

        int count = rootNode.getChildCount();
        
        for (int i = 0; i < count; i++) {
            TreeNode child = rootNode.getChildAt(i);
            
            // Only the first top-level RepositoryRootNode whose location equals loc is removed.
            // The same index is taken from rootNode and locations, and the model is told which
            // index went.
            if (child instanceof RepositoryRootNode && loc.equals(((RepositoryRootNode) child).getLocation())) {
                rootNode.remove(i);
                locations.remove(i);
                treeModel.nodesWereRemoved(rootNode, new int[] { i }, new Object[] { child });
                return;
            }
        }
    }

    public void addLocation(NamedItem loc) {
        if (loc == null) {
            return;
        }

        // find the sorted insertion position; an equal location is not added twice
        int pos = -1;
        int count = locations.size();

        for (int i = 0; i < count; i++) {
            NamedItem loc2 = (NamedItem) locations.get(i);

            // Example: with locations [A, C], adding B compares positive against A and negative
            // against C, so pos becomes 1 and B is inserted between them. Adding D finds no
            // negative result, so pos stays -1 and D is appended.
            int comp = loc.compareTo(loc2);
            
            if (comp < 0) {
                pos = i;
                break;
            }
            
            if (comp == 0) {
                return;
            }
        }

        // The node is built by rootNode, so a custom root from the context decides its type.
        RepositoryRootNode node = rootNode.createRepositoryNode(loc, context);

        if (pos == -1) {
            locations.add(loc);
            rootNode.add(node);
        } else {
            locations.add(pos, loc);
            rootNode.insert(node, pos);
        }

        // The index is read back from rootNode, so the event reports the node's actual position.
        treeModel.nodesWereInserted(rootNode, new int[] { rootNode.getIndex(node) });

        // When the root goes from empty to one child, a full structure change is also fired so
        // views reload the root's subtree.
        if (rootNode.getChildCount() == 1) {
            treeModel.nodeStructureChanged(rootNode);
        }
    }

    public TreePath[] getSelectedFolderPaths() {
        // A directory folder contributes its own path and a non-directory folder contributes its
        // parent path. The HashSet collapses duplicates, so two selected files in one folder give
        // one path. Other node types add nothing, so the result may be empty; it is null only when
        // nothing is selected.
        TreePath[] paths = getSelectionPaths();

        if (paths != null) {
            Collection pathList = new HashSet();

            for (int i = 0, l = paths.length; i < l; i++) {
                TreePath path = paths[i];
                Object last = path.getLastPathComponent();

                if (last instanceof CvsFolderNode) {
                    CvsFolderNode node = (CvsFolderNode) last;

                    if (node.isDirectory()) {
                        pathList.add(path);
                    } else {
                        pathList.add(path.getParentPath());
                    }
                }
            }

            return (TreePath[]) pathList.toArray(new TreePath[pathList.size()]);
        }

        return null;
    }

    /**
     * Returns the first selected node only if it is a folder node whose isDirectory() is true.
     * Location roots and other nodes give null.
     */
    public CvsFolderNode getSelectedRepository() {
        TreePath path = getSelectionPath();

        if (path != null) {
            Object last = path.getLastPathComponent();

            if (last instanceof CvsFolderNode) {
                CvsFolderNode node = (CvsFolderNode) last;

                if (node.isDirectory()) {
                    return node;
                }
            }
        }

        return null;
    }

    /**
     * Opposite of getSelectedRepository: returns the node only when isDirectory() is false.
     */
    public CvsFolderNode getSelectedFolder() {
        TreePath path = getSelectionPath();

        if (path != null) {
            Object last = path.getLastPathComponent();

            if (last instanceof CvsFolderNode) {
                CvsFolderNode node = (CvsFolderNode) last;

                if (!node.isDirectory()) {
                    return node;
                }
            }
        }

        return null;
    }

    /**
     * Returns the first selected node only when it is a location root.
     */
    public RepositoryRootNode getSelectedItem() {
        TreePath path = getSelectionPath();

        if (path != null) {
            Object last = path.getLastPathComponent();

            if (last instanceof RepositoryRootNode) {
                return (RepositoryRootNode) last;
            }
        }

        return null;
    }

    public String getSelectedRepositoryName() {
        CvsFolderNode selected = getSelectedRepository();

        if (selected != null) {
            return selected.getFolderPath();
        }

        return null;
    }

    public NamedItem[] getAllLocations() {
        // With no rejected locations, the result keeps the sorted order. Otherwise both lists are
        // merged into a HashSet, which drops duplicates by equals and does not keep that order.
        if (pendingLocations.isEmpty()) {
            return (NamedItem[]) locations.toArray(new NamedItem[locations.size()]);
        } else {
            Collection all = new HashSet(pendingLocations);
            all.addAll(locations);

            return (NamedItem[]) all.toArray(new NamedItem[all.size()]);
        }
    }

    /**
     * Uses only the first selected path. Its last node must be a BaseNode, or getLocationAt throws
     * ClassCastException.
     */
    public NamedItem getSelectedLocation() {
        TreePath path = getSelectionPath();
        
        if (path != null) {
            return getLocationAt(path);
        }

        return null;
    }

    public NamedItem[] getSelectedLocations() {
        TreePath[] paths = getSelectionPaths();
        
        if (paths != null) {
            // A set, so selected nodes with equal locations yield that location once. The order of
            // the result is unspecified.
            Set all = new HashSet();
            
            for (int i = 0, l = paths.length; i < l; i++) {
                all.add(getLocationAt(paths[i]));
            }
            
            return (NamedItem[]) all.toArray(new NamedItem[all.size()]);
        }
        
        return null;
    }

    private NamedItem getLocationAt(TreePath path) {
        return ((BaseNode) path.getLastPathComponent()).getLocation();
    }

    /**
     * Passes the first selected node's location to context.openFile, plus its full path for folder
     * nodes. A location root sends a null path.
     */
    public void editSelected() {
        TreePath path = getSelectionPath();

        if (path != null) {
            NamedItem location = null;
            String fullPath = null;

            Object last = path.getLastPathComponent();

            if (last instanceof CvsFolderNode) {
                fullPath = ((CvsFolderNode) last).getFullPath();
            }

            if (last instanceof BaseNode) {
                location = ((BaseNode) last).getLocation();
            }

            context.openFile(location, fullPath);
        }
    }

    public void restoreSelection() {
        // Reselects whatever the context reports as current. A null current location clears the
        // selection.
        selectLocation(context.getCurrentLocation(), context.getCurrentPath());
    }

    public void selectLocation(NamedItem loc, String path) {
        if (loc == null) {
            super.clearSelection();
            return;
        }

        BaseNode rootChild = rootNode.findRepositoryNode(loc);

        BaseNode selected = null;

        if (rootChild != null) {
            selected = rootChild;

            if (path != null) {
                // The deepest folder matching the path is selected. If there is none, the location
                // root itself is selected.
                selected = findChild(rootChild, path);

                if (selected == null) {
                    selected = rootChild;
                }
            }

            setSelectionPath(new TreePath(selected.getPath()));
            // Scrolling is posted with invokeLater, so it runs after the current event has been
            // handled and the new selection is in place.
            SwingUtilities.invokeLater(new ScrollToSelectionTask(this));
        } else {
            super.clearSelection();
        }
    }

    // descends through folders whose full path is a prefix of the given path; returns the deepest match
    private BaseNode findChild(BaseNode node, String path) {
        // A null path or a leaf node ends the descent at this node.
        if ((path == null) || node.isLeaf()) {
            return node;
        }

        int count = node.getChildCount();

        for (int i = 0; i < count; i++) {
            TreeNode child = node.getChildAt(i);

            if (child instanceof CvsFolderNode) {
                CvsFolderNode fnode = (CvsFolderNode) child;

                String path2 = fnode.getFullPath();

                if (path.equals(path2)) {
                    return fnode;
                }

                // Example: when looking for a/b/c, a child whose full path is a leaves /b/c, which
                // starts with '/', so the search continues inside it. A child ab leaves b/c and is
                // skipped, so a sibling with a longer name is not taken for a parent. The whole
                // path is passed down because children report full paths.
                if (path.startsWith(path2)) {
                    path2 = path.substring(path2.length());

                    if ((path2 != null) && !path2.equals("")) {
                        if (path2.charAt(0) == '/') {
                            return findChild(fnode, path);
                        }
                    }
                }
            }
        }

        // No child matched further, so this node is the deepest match.
        return node;
    }

    /**
     * Collects the selected folder nodes whose isDirectory() returns false; null when nothing is
     * selected.
     */
    public CvsFolderNode[] getSelectedFolders() {
        TreePath[] paths = getSelectionPaths();

        if (paths != null) {
            List nodes = new ArrayList();

            for (int i = 0, l = paths.length; i < l; i++) {
                Object last = paths[i].getLastPathComponent();

                if (last instanceof CvsFolderNode) {
                    CvsFolderNode node = (CvsFolderNode) last;

                    if (!node.isDirectory()) {
                        nodes.add(last);
                    }
                }
            }

            return (CvsFolderNode[]) nodes.toArray(new CvsFolderNode[nodes.size()]);
        }

        return null;
    }

    public String getSelectedNodeName() {
        TreePath path = getSelectionPath();

        if (path != null) {
            // Casts the first selected node to BaseNode. Only a folder node yields a name (its
            // full path); anything else gives null.
            BaseNode last = (BaseNode) path.getLastPathComponent();

            if (last instanceof CvsFolderNode) {
                return ((CvsFolderNode) last).getFullPath();
            }
        }

        return null;
    }

    public void expandRoot(int index) {
        // The root is cast to RootNode. An index at or beyond the number of locations does
        // nothing.
        RootNode root = (RootNode) treeModel.getRoot();

        if (root.getChildCount() > index) {
            DefaultMutableTreeNode rootChild = (DefaultMutableTreeNode) root.getChildAt(index);
            TreePath path = new TreePath(rootChild.getPath());

            expandPath(path);
        }
    }
}
