package app.galriza;

import java.awt.Component;
import java.io.File;
import java.util.Enumeration;

import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import app.callback.NewElementCallback;
import app.diagram7.ProjectTreeRecord;
import app.diagram7.TreeState;
import app.i18n.LanguageManager;
import app.settings2.TreeStateIndexStore;
import app.project.Project2;
import app.model.ModelElement3;

/**
 * Base of the project's trees (model explorer, diagram navigator, class browser and the like): a
 * Swing tree that queues tree work on the event thread, expands and collapses nodes, moves the
 * selected node among its siblings and reloads its model. A subclass names the project it shows
 * by overriding getProject.
 */
public abstract class BaseTreeView extends JTree implements NewElementCallback {

    /** The controller the tree hands its commands and selections to; none until one is set. */
    protected DiagramActionHandler actionHandler;

    /** Whether the tree takes the user's commands; a tree set inactive ignores them. */
    protected boolean active = true;

    /**
     * Added by a tree to its model: a change of nodes goes to onTreeNodesChanged; nodes added,
     * removed or restructured need nothing here, as the tree shows them itself.
     */
    protected final TreeModelListener treeModelListener = new TreeModelListener() {
        public void treeNodesChanged(TreeModelEvent e) {
            onTreeNodesChanged(e);
        }

        public void treeNodesInserted(TreeModelEvent e) {
        }

        public void treeNodesRemoved(TreeModelEvent e) {
        }

        public void treeStructureChanged(TreeModelEvent e) {
            onStructureChanged();
        }
    };

    /** A change of the selection is handed to the controller by dispatchSelection. */
    protected BaseTreeView() {
        super((TreeModel) null);
        getSelectionModel().addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent e) {
                dispatchSelection();
            }
        });
        addTreeExpansionListener(new javax.swing.event.TreeExpansionListener() {
            public void treeExpanded(javax.swing.event.TreeExpansionEvent e) {
                onExpanded();
            }

            public void treeCollapsed(javax.swing.event.TreeExpansionEvent e) {
                onCollapse();
            }
        });
    }

    /**
     * Hands the selected nodes on to the action handler; a tree writes it for its nodes, here or
     * under the name notifySelection.
     */
    public void dispatchSelection() {
        notifySelection();
    }

    public void notifySelection() {
        onSelectionChanged();
    }

    /** The selection changed; a tree that follows it writes this hook. */
    public void onSelectionChanged() {
    }

    /**
     * Nodes of the tree changed. The trees take the event under their own names (onModelEvent,
     * onTreeChanged), each handing on to the next; the selection is handed on again last.
     */
    public void onTreeNodesChanged(TreeModelEvent event) {
        onModelEvent(event);
    }

    protected void onModelEvent(TreeModelEvent event) {
        onTreeChanged(event);
    }

    public void onTreeChanged(TreeModelEvent event) {
        dispatchSelection(event);
    }

    public void dispatchSelection(TreeModelEvent event) {
        onTreeModelChanged(event);
    }

    /** The last names of the chain of node changes (onTreeModelChanged, treeNodesChanged, onModelChanged). */
    public void onTreeModelChanged(TreeModelEvent event) {
        treeNodesChanged(event);
    }

    public void treeNodesChanged(TreeModelEvent event) {
        onModelChanged();
    }

    public void onModelChanged() {
    }

    /** The model's nodes below the root were rebuilt. */
    protected void onStructureChanged() {
    }

    /** Starts renaming the selected node, where a tree lets its nodes be renamed (editSelection). */
    public void beginEdit() {
        editSelection();
    }

    public void editSelection() {
    }

    public void renameSelected() {
        beginEdit();
    }

    /** Opens the selected node, as a double click does (activate). */
    public void editSelected() {
        activate();
    }

    public void activate() {
        onActivate();
    }

    public void onActivate() {
    }

    public boolean canEditSelection() {
        return isInteractive() && getSelectionCount() == 1;
    }

    /** Shows again what the tree's nodes stand for (refreshModel, onRefresh in the trees). */
    public void refreshView() {
        refreshModel();
    }

    public void refreshModel() {
        onRefresh();
    }

    public void onRefresh() {
        refreshTree();
    }

    /** The tree is taken out of its window; a tree lets go of what it listens to. */
    protected void onDetach() {
    }

    /** Whether the tree's commands are available now. */
    public boolean isAvailable() {
        return isInteractive();
    }

    /**
     * Whether the tree shows elements of the type; every type unless a tree filters them under one
     * of the names isValidTarget, accepts or canEdit.
     */
    public boolean canAcceptType(Object element, String type) {
        return isValidTarget(element, type);
    }

    public boolean isValidTarget(Object element, String type) {
        return accepts(element, type);
    }

    public boolean accepts(Object element, String type) {
        return canEdit(element, type);
    }

    public boolean canEdit(Object element, String type) {
        return isValidEdit(element, type);
    }

    public boolean isValidEdit(Object element, String type) {
        return canAccept(element, type);
    }

    public boolean canAccept(Object element, String type) {
        return true;
    }

    /** The ids a path is kept under in a tree state; the trees write them as pathToIds or keysForPath. */
    public String[] pathToIdentifiers(TreePath path) {
        return pathToIds(path);
    }

    public String[] pathToIds(TreePath path) {
        return keysForPath(path);
    }

    /** Each node's text, from the root down. */
    public String[] keysForPath(TreePath path) {
        return toPathIds(path);
    }

    public String[] toPathIds(TreePath path) {
        return getPathIds(path);
    }

    public String[] getPathIds(TreePath path) {
        return namesFromPath(path);
    }

    public String[] namesFromPath(TreePath path) {
        Object[] nodes = path.getPath();
        String[] ids = new String[nodes.length];
        for (int i = 0; i < nodes.length; i++) {
            ids[i] = String.valueOf(nodes[i]);
        }
        return ids;
    }

    /** The path of the nodes the ids name; the trees write it as idsToPath or findPathByKeys. */
    public TreePath identifiersToPath(String[] ids) {
        return idsToPath(ids);
    }

    public TreePath idsToPath(String[] ids) {
        return findPathByKeys(ids);
    }

    /** The path of the nodes whose texts the ids are, as far down as they are found. */
    public TreePath findPathByKeys(String[] ids) {
        return findPath(ids);
    }

    public TreePath findPath(String[] ids) {
        return findPathByIds(ids);
    }

    public TreePath findPathByIds(String[] ids) {
        return pathFromNames(ids);
    }

    public TreePath pathFromNames(String[] ids) {
        Object node = getModel() == null ? null : getModel().getRoot();
        if (node == null || ids == null || ids.length == 0 || !ids[0].equals(String.valueOf(node))) {
            return null;
        }
        TreePath path = new TreePath(node);
        for (int i = 1; i < ids.length; i++) {
            Object next = null;
            for (int j = 0; j < getModel().getChildCount(node) && next == null; j++) {
                Object child = getModel().getChild(node, j);
                if (ids[i].equals(String.valueOf(child))) {
                    next = child;
                }
            }
            if (next == null) {
                break;
            }
            node = next;
            path = path.pathByAddingChild(node);
        }
        return path;
    }

    public TreePath findTreePath(String[] ids) {
        return identifiersToPath(ids);
    }

    public String[] getPathLabels(TreePath path) {
        return pathToIdentifiers(path);
    }

    public TreePath getPathForNames(String[] names) {
        return identifiersToPath(names);
    }

    /** Builds the tree's nodes again (refreshTree). */
    protected void reloadTree() {
        refreshTree();
    }

    /** Brings the states of the tree's commands up to date; a tree with commands does it. */
    public void updateActions() {
    }

    /** Whether the user may select in the tree: it stays enabled while so. */
    public void setSelectable(boolean selectable) {
        setEnabled(selectable);
    }

    /** Whether the node may be selected for the type (canAcceptType). */
    public boolean canSelect(Object node, String type) {
        return canAcceptType(node, type);
    }

    public void saveState(TreeState state) {
        captureState(state);
    }

    public void restoreState(TreeState state) {
        applyState(state);
    }

    /** Keeps the open and the selected paths of the tree in the state. */
    public void captureState(TreeState state) {
        Object root = getModel() == null ? null : getModel().getRoot();
        java.util.List<String[]> open = new java.util.ArrayList<String[]>();
        Enumeration<TreePath> expanded = root == null ? null : getExpandedDescendants(new TreePath(root));
        while (expanded != null && expanded.hasMoreElements()) {
            open.add(pathToIdentifiers(expanded.nextElement()));
        }
        state.setExpandedPaths(open.toArray(new String[open.size()][]));
        TreePath[] selected = getSelectionPaths();
        String[][] ids = new String[selected == null ? 0 : selected.length][];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = pathToIdentifiers(selected[i]);
        }
        state.setSelectedPaths(ids);
    }

    /** Opens and selects again the paths the state keeps that the tree still holds. */
    public void applyState(TreeState state) {
        String[][] open = state.getExpandedPaths();
        for (int i = 0; open != null && i < open.length; i++) {
            TreePath path = findTreePath(open[i]);
            if (path != null) {
                expandPath(path);
            }
        }
        String[][] selected = state.getSelectedPaths();
        java.util.List<TreePath> paths = new java.util.ArrayList<TreePath>();
        for (int i = 0; selected != null && i < selected.length; i++) {
            TreePath path = findTreePath(selected[i]);
            if (path != null) {
                paths.add(path);
            }
        }
        setSelectionPaths(paths.toArray(new TreePath[paths.size()]));
    }

    /** The tree states kept for the project, under its file and name. */
    public ProjectTreeRecord getStateStore(Project2 project) {
        File file = project == null ? null : project.getProjectFile();
        return TreeStateIndexStore.getInstance().openTreeState(file == null ? null : file.getAbsolutePath(),
                project == null ? null : project.getName());
    }

    /** The controller, under the name the model explorer's panes hand it on with. */
    public void setSelectionFilter(DiagramActionHandler handler) {
        setActionHandler(handler);
    }

    public DiagramActionHandler getActionHandler() {
        return actionHandler;
    }

    public DiagramActionHandler actionHandler() {
        return actionHandler;
    }

    public void setActionHandler(DiagramActionHandler handler) {
        actionHandler = handler;
        // Ctrl+C and Ctrl+V are the menus' Copy and Paste, which hand on to the handler
        app.ui.menu2.TreeContextMenu2 menu = new app.ui.menu2.TreeContextMenu2(this);
        registerKeyboardAction(new app.ui.menu2.CopyElementsAction(menu), javax.swing.KeyStroke.getKeyStroke("ctrl C"), WHEN_FOCUSED);
        registerKeyboardAction(new app.ui.menu2.PasteElementsAction(menu), javax.swing.KeyStroke.getKeyStroke("ctrl V"), WHEN_FOCUSED);
    }

    /*
     * The menus of the trees reach the action handler under the name of the service they use:
     * the actions, the controller, the teamwork, the menu handler, the diagram manager, the
     * publisher.
     */
    /** Undoes the last change through the view's controller. */
    public void undo() {
        if (actionHandler != null) {
            actionHandler.undo(this);
        }
    }

    public void redo() {
        if (actionHandler != null) {
            actionHandler.redo(this);
        }
    }

    public DiagramActionHandler getActionService() {
        return actionHandler;
    }

    public DiagramActionHandler getMenuHost() {
        return actionHandler;
    }

    public DiagramActionHandler getSyncController() {
        return actionHandler;
    }

    public DiagramActionHandler getController() {
        return actionHandler;
    }

    public DiagramActionHandler getTeamwork() {
        return actionHandler;
    }

    public DiagramActionHandler getElementActions() {
        return actionHandler;
    }

    public DiagramActionHandler getMenuHandler() {
        return actionHandler;
    }

    public DiagramActionHandler getDiagramManager() {
        return actionHandler;
    }

    public DiagramActionHandler getPublisher() {
        return actionHandler;
    }

    public DiagramActionHandler getCodeSync() {
        return actionHandler;
    }

    /** The handler that deletes the elements the tree's user removes. */
    public DiagramActionHandler getDeleteHandler() {
        return actionHandler;
    }

    /** Whether the user may change the project now, asked before a rename. */
    public boolean confirmEdit(Component parent, boolean rename) {
        return isEditingAllowed();
    }

    public void refreshNodes() {
        refreshView();
    }

    /** Shows the nodes' names again after one changed. */
    public void refreshNames() {
        refreshView();
    }

    public void applyTreeState(TreeState state) {
        applyState(state);
    }

    public void storeTreeState(TreeState state) {
        captureState(state);
    }

    /** The project the menus act on: the tree's own. */
    public Project2 getModelTarget() {
        return getProject();
    }

    public void setActive(boolean flag) {
        active = flag;
    }

    /** Set while the tree selects what the handler asked for, so the selection is not handed back. */
    protected boolean dispatching;

    public boolean isDispatching() {
        return dispatching;
    }

    public boolean isSelectionFrozen() {
        return isDispatching();
    }

    /** The tree acts on the user's commands while it is active and enabled. */
    public boolean isInteractive() {
        return active && isEnabled();
    }

    /**
     * Asks for a name, offering the current one; null when the user cancels.
     */
    public String promptName(String name) {
        return promptName(LanguageManager.getInstance().translate("Name"), name);
    }

    public String promptForName(String name) {
        return promptName(name);
    }

    public String promptForName(String message, String name) {
        return promptName(message, name);
    }

    public String promptValue(String name) {
        return promptName(name);
    }

    /** The user may change the project through the tree: it is interactive and not read-only. */
    public boolean isEditingAllowed() {
        return isInteractive() && !isReadOnly();
    }

    /** The project is busy (loading, saving or syncing), so the tree starts no change. */
    public boolean isModelBusy() {
        Project2 project = getProject();
        return project != null && project.isBusy();
    }

    /** Opens the path's parents and scrolls the path into view. */
    public void revealPath(TreePath path) {
        if (path.getParentPath() != null) {
            expandPath(path.getParentPath());
        }
        scrollPathToVisible(path);
    }

    public void expandTreePath(TreePath path) {
        expandPath(path);
    }

    public String promptName(String message, String name) {
        Object answer = JOptionPane.showInputDialog(SwingUtilities.getRoot(this), message,
                LanguageManager.getInstance().translate("Rename"), JOptionPane.PLAIN_MESSAGE, null, null, name);
        return answer == null ? null : answer.toString();
    }

    /**
     * A path that would open too many rows to be opened by itself when the tree restores its
     * paths; none is, unless a tree says so for its own nodes.
     */
    protected boolean isTooLarge(TreePath path) {
        return false;
    }

    /** The path was looked at, and it may be opened when it is not too large. */
    protected LockableFlags getLockFlags(TreePath path) {
        return new LockableFlags(true, !isTooLarge(path));
    }

    protected LockableFlags getFlags(TreePath path) {
        return getLockFlags(path);
    }

    /*
     * Opening or closing a path goes through the hook each tree writes under its own name
     * (setExpanded, setPathExpanded, changeExpandedState), each handing on to the next.
     */
    @Override
    protected void setExpandedState(TreePath path, boolean state) {
        setExpanded(path, state);
    }

    public void setExpanded(TreePath path, boolean state) {
        setPathExpanded(path, state);
    }

    public void setPathExpanded(TreePath path, boolean state) {
        changeExpandedState(path, state);
    }

    public void changeExpandedState(TreePath path, boolean state) {
        super.setExpandedState(path, state);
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
     * The project this tree shows; null until a subclass has one (the trees of app.tree6 answer it
     * as getDiagram, the model explorer as getCurrentRepository).
     */
    public Project2 getProject() {
        return getDiagram();
    }

    public Project2 getDiagram() {
        return getCurrentRepository();
    }

    public Project2 getCurrentRepository() {
        return getEditContext();
    }

    /** The trees' other names of the project they show. */
    public Project2 getEditContext() {
        return getDataModel();
    }

    public Project2 getDataModel() {
        return getDiagramOwner();
    }

    public Project2 getDiagramOwner() {
        return null;
    }

    /** The project the tree's commands act on: its project, unless a tree shows another for now. */
    public Project2 getActiveRepository() {
        return getProject();
    }

    // ----- hooks the trees write for themselves; a tree without one does nothing -----

    /** The tree is put into, shown in, hidden from, cleared in or closed with its pane. */
    public void onAttach() {
        onInit();
    }

    protected void onInit() {
    }

    public void onShow() {
    }

    public void onHide() {
    }

    public void onReset() {
        reset();
    }

    public void reset() {
        clearState();
    }

    public void clearState() {
    }

    public void onClose() {
    }

    /** Whether the tree's popup menus open: they do until the menu is switched off. */
    protected boolean popupEnabled = true;

    public void setMenuEnabled(boolean enabled) {
        setPopupEnabled(enabled);
    }

    public void setPopupEnabled(boolean enabled) {
        popupEnabled = enabled;
    }

    public boolean isPopupAllowed() {
        return popupEnabled;
    }

    /** Whether the tree takes mouse clicks on its nodes. */
    protected boolean mouseActionsEnabled;

    public void setMouseListenerEnabled(boolean enabled) {
        setMouseActionsEnabled(enabled);
    }

    public void setMouseActionsEnabled(boolean enabled) {
        mouseActionsEnabled = enabled;
    }

    /** Whether a node may be selected by the user. */
    public boolean isSelectable() {
        return true;
    }

    /** A node of the tree was expanded or collapsed. */
    public void onExpanded() {
    }

    public void onCollapse() {
        onCollapsed();
    }

    public void onCollapsed() {
    }

    /** Shows again the tree's look after its nodes were reloaded. */
    public void refreshUI() {
    }

    public boolean isMouseListenerEnabled() {
        return true;
    }

    /** Selects the element's node and nothing else. */
    public void selectItemOnly(ModelElement3 element) {
    }

    /** Opens the element's node's parents and selects it. */
    public void revealElement(ModelElement3 element) {
    }

    /** Reveals the element's node and, when expand is set, opens it so its contents show. */
    /** Shows the element's node selected (when asked) and starts renaming it. */
    public void startNameEditing(ModelElement3 element, boolean select) {
        if (select) {
            selectAndReveal(element, false);
        }
        beginEdit();
    }

    /** Whether the user may drag the tree's nodes: a tree that takes commands and may be changed. */
    public boolean isDragAllowed() {
        return isInteractive() && !isReadOnly();
    }

    public void selectAndReveal(ModelElement3 element, boolean expand) {
        revealElement(element);
        TreePath path = getSelectionPath();
        if (expand && path != null) {
            expandPath(path);
        }
    }

    /** Opens what the object stands for (its specification, its diagram): a model element through the action handler. */
    public void openObject(Object object) {
        if (actionHandler != null && object instanceof ModelElement3) {
            actionHandler.openElements(new ModelElement3[] { (ModelElement3) object }, this);
        }
    }

    /** Copies (or cuts) the selected elements. */
    public void copySelectedElements(boolean cut) {
    }

    /** Set while the tree opens paths by itself (restoring a state), not at the user's request. */
    public void setExpanding(boolean expanding) {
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

    public boolean isReferenced() {
        return isReferencedProject();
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

    /** The menus' delete items (removeSelected, removeSelection) delete the selection. */
    public void removeSelected() {
        deleteSelectedItems();
    }

    public void removeSelection() {
        deleteSelectedItems();
    }

    protected void deleteSelected() {
    }

    protected void deleteSelectedElements() {
    }

    protected void onDelete() {
    }

    /**
     * Called while a tree menu is built, for the tree's own new items; the base tree has none. It
     * creates nothing itself: the New actions run when the user picks their items.
     */
    public void addNewItems() {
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

    /** Opens what is selected, as a double click does. */
    public void handleSelection(boolean newWindow) {
        openSelected();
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

    /** The tool bar's expand and collapse: the path and every path below it. */
    public void expandSelectedPath(TreePath path) {
        setSubtreeExpanded(path, true);
    }

    public void collapseSelectedPath(TreePath path) {
        setSubtreeExpanded(path, false);
    }

    private void setSubtreeExpanded(TreePath path, boolean expand) {
        if (expand) {
            expandPath(path);
        }
        Object node = path.getLastPathComponent();
        for (int i = 0; getModel() != null && i < getModel().getChildCount(node); i++) {
            Object child = getModel().getChild(node, i);
            if (!getModel().isLeaf(child)) {
                setSubtreeExpanded(path.pathByAddingChild(child), expand);
            }
        }
        if (!expand) {
            collapsePath(path);
        }
    }

    /** The tool bar's expand and collapse modes apply to a tree that shows rows. */
    public boolean canExpandAll() {
        return getRowCount() > 0;
    }

    public boolean canExpandOne() {
        return canExpandAll();
    }

    public boolean canCollapseOne() {
        return canExpandAll();
    }

    public boolean canCollapseAll() {
        return canExpandAll();
    }

    /** The user may order the nodes, as a model that can move them allows. */
    public boolean supportsReordering() {
        return isTreeModel();
    }

    public void expandNode(TreePath path) {
        expandPath(path);
    }

    public void collapseNode(TreePath path) {
        collapsePath(path);
    }

    /** A node that moves itself (its isDraggable and refresh) is asked; another is moved here. */
    public boolean canMoveUp() {
        if (movableNode() != null) {
            return movableNode().isDraggable();
        }
        return siblingIndex() > 0;
    }

    /** A node that moves itself (its isEditable and release) is asked; another is moved here. */
    public boolean canMoveDown() {
        if (movableNode() != null) {
            return movableNode().isEditable();
        }
        int index = siblingIndex();
        return index >= 0 && index < selectedNode().getParent().getChildCount() - 1;
    }

    public void moveUp() {
        if (canMoveUp()) {
            if (movableNode() != null) {
                movableNode().refresh();
            } else {
                moveSelected(-1);
            }
        }
    }

    public void moveDown() {
        if (canMoveDown()) {
            if (movableNode() != null) {
                movableNode().release();
            } else {
                moveSelected(1);
            }
        }
    }

    /** The one selected node, where it keeps its own place among its siblings. */
    private app.evneren.NodeCapabilities movableNode() {
        TreePath path = getSelectionPath();
        if (getSelectionCount() != 1 || path == null || !(path.getLastPathComponent() instanceof app.evneren.NodeCapabilities)) {
            return null;
        }
        return (app.evneren.NodeCapabilities) path.getLastPathComponent();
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
        refreshUI();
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

    /** Opens the element, as openObject does; the menus' Select and Open Specification. */
    public void openElement(Object object) {
        openObject(object);
    }

    public void showSpecification(Object object) {
        openObject(object);
    }

    /**
     * The tree menus' Duplicate (false) and Duplicate Recursively (true): the model elements
     * selected are duplicated beside themselves, recursively with their children, one step of the
     * undo history (TreeActions.duplicateNodes).
     */
    public void setViewMode(boolean recursive) {
        java.util.List<ModelElement3> elements = new java.util.ArrayList<ModelElement3>();
        for (TreePath path : getSelectionPaths() == null ? new TreePath[0] : getSelectionPaths()) {
            Object node = path.getLastPathComponent();
            if (node instanceof app.evneren.BaseTreeNode && ((app.evneren.BaseTreeNode) node).getUserObject() instanceof ModelElement3) {
                elements.add((ModelElement3) ((app.evneren.BaseTreeNode) node).getUserObject());
            }
        }
        if (!elements.isEmpty()) {
            app.tree.menu.TreeActions.duplicateNodes(this, recursive, elements.toArray(new ModelElement3[elements.size()]));
            refreshTree();
        }
    }

    /** The project the package menus act on. */
    public Project2 getContext() {
        return getModelTarget();
    }

    public Project2 getWorkspace() {
        return getProject();
    }

    /** Whether the project's model is loaded on demand, so its tree is not whole yet. */
    public boolean getLazyLoaded() {
        Project2 project = getProject();
        return project != null && project.isLazyLoading();
    }

    /** A tree whose model holds a filter lets the user edit it. */
    public boolean supportsFiltering() {
        return true;
    }

    /** A tree over a referenced project shows references only. */
    public boolean isReferenceMode() {
        return isReferenced();
    }

    public boolean isNodeOfType(Object element, String type) {
        return canAcceptType(element, type);
    }

    /** Reloads the tree once the current event is handled. */
    public void scheduleDeferred() {
        runLater(new Runnable() {
            public void run() {
                refreshTree();
            }
        });
    }

    public boolean canModify(Component parent, boolean rename) {
        return confirmEdit(parent, rename);
    }

    /** The handler that exports the tree's diagrams and elements. */
    public DiagramActionHandler getExporter() {
        return actionHandler;
    }
}
