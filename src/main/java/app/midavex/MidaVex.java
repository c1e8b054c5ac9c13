package app.midavex;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import app.vcs.model.AbstractItem;
import app.vcs.model.NameMatcher;
import app.vcs.model.RemoteItem;
import app.vcs.model.TagItem;

/**
 * Tree of repositories and their folders (projects, trunks, branches, tags). The rows come from a
 * {@link RepositoryController}: each repository is a top row, and the folders under a row are asked
 * of the controller when the row is first expanded. Its menu adds and removes repositories when the
 * tree is editable, creates folders when the controller can, and shows the controller's actions.
 */
public class MidaVex extends JTree {

    /** The repository key and folder labels of the last selection taken, restored by the next tree. */
    private static String[] lastSelection;

    private final RepositoryController controller;

    private final DefaultMutableTreeNode root = new DefaultMutableTreeNode();

    private final DefaultTreeModel treeModel;

    private boolean repositoryEditable;

    private boolean busy;

    public MidaVex(RepositoryController controller) {
        this.controller = controller;
        treeModel = new DefaultTreeModel(root, true);
        setModel(treeModel);
        setRootVisible(false);
        setShowsRootHandles(true);
        setCellRenderer(new RepositoryCellRenderer());
        addTreeWillExpandListener(new NodeLoader(this));
        addMouseListener(new TreeMenuListener(this));
        NameMatcher[] repositories = controller.getRepositories();
        setRepositories(repositories);
    }

    public RepositoryController getController() {
        return controller;
    }

    // Replaces the top rows with the given repositories.
    private void setRepositories(NameMatcher[] repositories) {
        root.removeAllChildren();
        if (repositories != null) {
            for (NameMatcher repository : repositories) {
                if (repository != null) {
                    root.add(new RepositoryNode(repository));
                }
            }
        }
        treeModel.nodeStructureChanged(root);
    }

    /** The repositories of the top rows, those the user added included. */
    public NameMatcher[] getRepositories() {
        int count = root.getChildCount();
        NameMatcher[] result = new NameMatcher[count];
        for (int i = 0; i < count; i++) {
            result[i] = ((RepositoryNode) root.getChildAt(i)).getRepository();
        }
        return result;
    }

    /** Whether the menu adds and removes repositories. */
    public void setRepositoryEditable(boolean editable) {
        repositoryEditable = editable;
    }

    public boolean isRepositoryEditable() {
        return repositoryEditable;
    }

    /** A flag the tree's owner sets for the controller, which reads it through isBusy. */
    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public boolean isBusy() {
        return busy;
    }

    /** Adds a repository as a top row, unless a row with the same key is there. */
    public void addRepository(NameMatcher repository) {
        if (repository == null || findRepositoryNode(repository.getKey()) != null) {
            return;
        }
        RepositoryNode node = new RepositoryNode(repository);
        root.add(node);
        treeModel.nodesWereInserted(root, new int[] { root.getIndex(node) });
        setSelectionPath(new TreePath(node.getPath()));
    }

    /** Removes the selected repository's row. */
    public void removeSelectedRepository() {
        NameMatcher repository = getSelectedRepository(true);
        if (repository != null) {
            RepositoryNode node = findRepositoryNode(repository.getKey());
            treeModel.removeNodeFromParent(node);
        }
    }

    /** Loads the repositories and their folders on another thread, then shows them. */
    public void startBackgroundRefresh() {
        new Thread(new BackgroundRefresh(this), "Repository tree refresh").start();
    }

    // Runs on the background thread: asks the controller, then hands the rows to the event thread.
    void loadInBackground() {
        NameMatcher[] repositories = controller.getRepositories();
        final List<RepositoryNode> nodes = new ArrayList<RepositoryNode>();
        if (repositories != null) {
            for (NameMatcher repository : repositories) {
                if (repository != null) {
                    RepositoryNode node = new RepositoryNode(repository);
                    node.load(controller);
                    nodes.add(node);
                }
            }
        }
        SwingUtilities.invokeLater(new RowsApplier(this, nodes));
    }

    // Runs on the event thread: shows the loaded rows and restores the last selection taken.
    void applyRows(List<RepositoryNode> nodes) {
        root.removeAllChildren();
        for (RepositoryNode node : nodes) {
            root.add(node);
        }
        treeModel.nodeStructureChanged(root);
        if (lastSelection != null && lastSelection.length > 0) {
            String[] names = new String[lastSelection.length - 1];
            System.arraycopy(lastSelection, 1, names, 0, names.length);
            selectLabels(lastSelection[0], names);
        }
    }

    /** Asks the controller again for every row. */
    public void refreshAll() {
        setRepositories(controller.getRepositories());
    }

    /** Asks the controller again for the folders under the selected row. */
    public void refreshSelected() {
        RepositoryTreeNode node = getSelectedNode();
        if (node != null) {
            refreshNode(node);
        }
    }

    /** Asks the controller again for the folders under the row, and shows it expanded. */
    public void refreshNode(TreeNode node) {
        if (node instanceof RepositoryTreeNode) {
            RepositoryTreeNode treeNode = (RepositoryTreeNode) node;
            treeNode.load(controller);
            treeModel.nodeStructureChanged(treeNode);
            expandPath(new TreePath(treeNode.getPath()));
        }
    }

    // Called before a row expands: its folders are asked of the controller the first time.
    void loadChildren(RepositoryTreeNode node) {
        if (!node.isLoaded()) {
            node.load(controller);
            treeModel.nodeStructureChanged(node);
        }
    }

    public RepositoryTreeNode getSelectedNode() {
        TreePath path = getSelectionPath();
        if (path != null && path.getLastPathComponent() instanceof RepositoryTreeNode) {
            return (RepositoryTreeNode) path.getLastPathComponent();
        }
        return null;
    }

    /** The folder of the selected row; null when none or a repository is selected. */
    public AbstractItem getSelectedItem() {
        RepositoryTreeNode node = getSelectedNode();
        if (node instanceof BranchNode) {
            return ((BranchNode) node).getItem();
        }
        return null;
    }

    /**
     * The repository of the selection: with onlyRepositoryRow, only when a repository's own row is
     * selected; otherwise the repository that holds the selected row.
     */
    public NameMatcher getSelectedRepository(boolean onlyRepositoryRow) {
        RepositoryTreeNode node = getSelectedNode();
        if (onlyRepositoryRow) {
            return node instanceof RepositoryNode ? ((RepositoryNode) node).getRepository() : null;
        }
        for (TreeNode n = node; n != null; n = n.getParent()) {
            if (n instanceof RepositoryNode) {
                return ((RepositoryNode) n).getRepository();
            }
        }
        return null;
    }

    /** The remote folders (projects, modules) of every selected row; null when none is selected. */
    public RemoteItem[] getSelectedCommits() {
        TreePath[] paths = getSelectionPaths();
        if (paths == null) {
            return null;
        }
        List<RemoteItem> result = new ArrayList<RemoteItem>();
        for (TreePath path : paths) {
            Object last = path.getLastPathComponent();
            if (last instanceof BranchNode && ((BranchNode) last).getItem() instanceof RemoteItem) {
                result.add((RemoteItem) ((BranchNode) last).getItem());
            }
        }
        return result.toArray(new RemoteItem[result.size()]);
    }

    /** Remembers the selection, so that the next repository tree opens with it selected. */
    public void setBranchFromSelection() {
        TreePath path = getSelectionPath();
        if (path == null) {
            return;
        }
        Object[] nodes = path.getPath();
        List<String> names = new ArrayList<String>();
        for (Object node : nodes) {
            if (node instanceof RepositoryNode) {
                names.add(((RepositoryNode) node).getRepository().getKey());
            } else if (node instanceof BranchNode) {
                names.add(node.toString());
            }
        }
        lastSelection = names.toArray(new String[names.size()]);
    }

    /** Expands the top row at the index; an index past the last row does nothing. */
    public void expandRootChild(int index) {
        if (index < root.getChildCount()) {
            expandPath(new TreePath(((DefaultMutableTreeNode) root.getChildAt(index)).getPath()));
        }
    }

    /** Selects the folder of that label under the repository of that key, or the repository's row. */
    public void selectPath(String repositoryKey, String name) {
        selectLabels(repositoryKey, name != null ? new String[] { name } : new String[0]);
    }

    // Selects the deepest row reached by following the labels down from the repository's row.
    private void selectLabels(String repositoryKey, String[] names) {
        RepositoryTreeNode node = findRepositoryNode(repositoryKey);
        if (node == null) {
            return;
        }
        for (String name : names) {
            loadChildren(node);
            RepositoryTreeNode child = null;
            for (int i = 0; i < node.getChildCount() && child == null; i++) {
                if (name.equals(node.getChildAt(i).toString())) {
                    child = (RepositoryTreeNode) node.getChildAt(i);
                }
            }
            if (child == null) {
                break;
            }
            node = child;
        }
        TreePath path = new TreePath(node.getPath());
        expandPath(path.getParentPath());
        setSelectionPath(path);
        scrollPathToVisible(path);
    }

    /** Shows the row of the folder, expanded: the rows are opened down from the top until it is found. */
    public void expandToCommit(AbstractItem item) {
        BranchNode node = findItemNode(item);
        if (node != null) {
            TreePath path = new TreePath(node.getPath());
            loadChildren(node);
            expandPath(path);
            scrollPathToVisible(path);
        }
    }

    /** Redraws the row of the item, whose name may have changed, and selects it. */
    public void nodeChanged(Object item) {
        BranchNode node = item instanceof AbstractItem ? findItemNode((AbstractItem) item) : null;
        if (node != null) {
            treeModel.nodeChanged(node);
            selectCommit((AbstractItem) item);
        }
    }

    /** Selects the row of the folder; the rows are opened down from the top until it is found. */
    public void selectCommit(AbstractItem item) {
        BranchNode node = findItemNode(item);
        if (node != null) {
            TreePath path = new TreePath(node.getPath());
            setSelectionPath(path);
            scrollPathToVisible(path);
        }
    }

    private RepositoryNode findRepositoryNode(String key) {
        for (int i = 0; i < root.getChildCount(); i++) {
            RepositoryNode node = (RepositoryNode) root.getChildAt(i);
            String nodeKey = node.getRepository().getKey();
            if (nodeKey == null ? key == null : nodeKey.equals(key)) {
                return node;
            }
        }
        return null;
    }

    // Breadth first over the rows, asking the controller for the folders of each row it passes.
    private BranchNode findItemNode(AbstractItem item) {
        if (item == null) {
            return null;
        }
        LinkedList<RepositoryTreeNode> queue = new LinkedList<RepositoryTreeNode>();
        for (int i = 0; i < root.getChildCount(); i++) {
            queue.add((RepositoryTreeNode) root.getChildAt(i));
        }
        while (!queue.isEmpty()) {
            RepositoryTreeNode node = queue.removeFirst();
            if (node instanceof BranchNode && item.equals(((BranchNode) node).getItem())) {
                return (BranchNode) node;
            }
            if (node.getAllowsChildren()) {
                loadChildren(node);
                Enumeration<TreeNode> children = node.children();
                while (children.hasMoreElements()) {
                    queue.add((RepositoryTreeNode) children.nextElement());
                }
            }
        }
        return null;
    }

    /** Creates a folder under the selected row through the controller, and shows it. */
    public void createFolder() {
        RepositoryTreeNode node = getSelectedNode();
        TagItem created = null;
        if (node instanceof RepositoryNode) {
            created = controller.findItem(((RepositoryNode) node).getRepository());
        } else if (node instanceof BranchNode && ((BranchNode) node).getItem() instanceof TagItem) {
            created = controller.resolveItem((TagItem) ((BranchNode) node).getItem());
        }
        if (created != null) {
            refreshNode(node);
            selectCommit(created);
        }
    }

    /** Asks the controller for a repository and adds it as a top row. */
    public void addRepository() {
        addRepository(controller.selectRepository(this));
    }
}
