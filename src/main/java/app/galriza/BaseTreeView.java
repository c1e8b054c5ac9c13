package app.galriza;

import java.awt.Component;
import java.util.Enumeration;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import app.callback.NewElementCallback;
import app.project.Project2;

/**
 * Base of the project's trees (model explorer, diagram navigator, class browser and the like): a
 * Swing tree that queues tree work on the event thread, expands and collapses nodes, moves the
 * selected node among its siblings and reloads its model. A subclass names the project it shows
 * by overriding getProject.
 */
public abstract class BaseTreeView extends JTree implements NewElementCallback {

    protected BaseTreeView() {
        super((TreeModel) null);
    }

    /**
     * Runs tree work, such as a key command or a deletion, after the current event has been handled.
     */
    public static void execute(Runnable task) {
        SwingUtilities.invokeLater(task);
    }

    public static void runLater(Runnable task) {
        execute(task);
    }

    /**
     * The project this tree shows; null until a subclass has one.
     */
    public Project2 getProject() {
        return null;
    }

    public Project2 getActiveProject() {
        return getProject();
    }

    public Project2 getCurrentProject() {
        return getProject();
    }

    /**
     * A tree over a read-only project, such as a referenced one, offers no editing.
     */
    public boolean isReferencedProject() {
        Project2 project = getProject();
        return project != null && project.isReadOnly();
    }

    public boolean isReadOnly() {
        return isReferencedProject();
    }

    public boolean getReadOnly() {
        return isReadOnly();
    }

    /**
     * Whether the user orders the nodes of this tree, which needs a model that can move them.
     */
    public boolean isTreeModel() {
        return getModel() instanceof DefaultTreeModel;
    }

    /*
     * The commands of the tree menus. The trees write each command under a name of their own, so
     * an entry point hands on to every such name; a tree overrides the one it has and the others
     * do nothing.
     */

    public void deleteSelectedItems() {
        deleteSelected();
        deleteSelectedElements();
        onDelete();
    }

    protected void deleteSelected() {
    }

    protected void deleteSelectedElements() {
    }

    protected void onDelete() {
    }

    public void addNewItems() {
        addNew();
        insertNewElement();
        createNewDiagram();
    }

    public void addNew() {
    }

    public void insertNewElement() {
    }

    /** The menu's "New Model Element..." inserts a new element, as the tree writes it. */
    public void onNewElement() {
        insertNewElement();
    }

    public void createNewDiagram() {
    }

    public void openSelectedDiagrams() {
        openSelected();
    }

    public void openSelected() {
    }

    public void openSelectedDiagram() {
    }

    public void expandAll() {
        // Rows grow while expanding, so the count is read again on each pass.
        for (int row = 0; row < getRowCount(); row++) {
            expandRow(row);
        }
    }

    public void collapseAll() {
        for (int row = getRowCount() - 1; row >= 0; row--) {
            collapseRow(row);
        }
    }

    public void expandNode(TreePath path) {
        expandPath(path);
    }

    public void collapseNode(TreePath path) {
        collapsePath(path);
    }

    public boolean canMoveUp() {
        return siblingIndex() > 0;
    }

    public boolean canMoveDown() {
        int index = siblingIndex();
        return index >= 0 && index < selectedNode().getParent().getChildCount() - 1;
    }

    public void moveUp() {
        if (canMoveUp()) {
            moveSelected(-1);
        }
    }

    public void moveDown() {
        if (canMoveDown()) {
            moveSelected(1);
        }
    }

    private MutableTreeNode selectedNode() {
        TreePath path = getSelectionPath();
        if (path == null || !(path.getLastPathComponent() instanceof MutableTreeNode)) {
            return null;
        }
        return (MutableTreeNode) path.getLastPathComponent();
    }

    /**
     * The selected node's index among its siblings, or -1 when one node with a parent is not
     * selected or the model cannot move it.
     */
    private int siblingIndex() {
        MutableTreeNode node = selectedNode();
        if (!isTreeModel() || getSelectionCount() != 1 || node == null || node.getParent() == null) {
            return -1;
        }
        return node.getParent().getIndex(node);
    }

    private void moveSelected(int offset) {
        MutableTreeNode node = selectedNode();
        MutableTreeNode parent = (MutableTreeNode) node.getParent();
        int index = parent.getIndex(node) + offset;
        DefaultTreeModel model = (DefaultTreeModel) getModel();
        model.removeNodeFromParent(node);
        model.insertNodeInto(node, parent, index);
        TreePath path = new TreePath(model.getPathToRoot(node));
        setSelectionPath(path);
        scrollPathToVisible(path);
    }

    /**
     * Reloads the whole model and opens again the paths that were expanded and still exist.
     */
    public void refreshTree() {
        if (!(getModel() instanceof DefaultTreeModel)) {
            return;
        }
        TreeNode root = (TreeNode) getModel().getRoot();
        Enumeration<TreePath> expanded = root == null ? null : getExpandedDescendants(new TreePath(root));
        TreePath[] selection = getSelectionPaths();
        ((DefaultTreeModel) getModel()).reload();
        while (expanded != null && expanded.hasMoreElements()) {
            expandPath(expanded.nextElement());
        }
        setSelectionPaths(selection);
    }

    public void refresh() {
        refreshTree();
    }

    public void refreshAll() {
        refreshTree();
    }

    /**
     * Repaints the selected nodes after their names or icons changed.
     */
    public void refreshSelection() {
        TreePath[] paths = getSelectionPaths();
        if (paths == null || !(getModel() instanceof DefaultTreeModel)) {
            return;
        }
        for (TreePath path : paths) {
            ((DefaultTreeModel) getModel()).nodeChanged((TreeNode) path.getLastPathComponent());
        }
    }

    /**
     * Whether the tree may be refreshed from the project now; a read-only project is not.
     */
    public boolean isRefreshAllowed(Component parent, boolean prompt) {
        return !isReadOnly();
    }

    public boolean isRootSyncable(Component parent, boolean prompt) {
        return getModel() != null && getModel().getRoot() != null && !isReadOnly();
    }
}
