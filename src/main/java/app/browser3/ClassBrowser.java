package app.browser3;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeModelEvent;
import javax.swing.tree.TreePath;

import app.galriza.BaseTreeView;
import app.galriza.LockableFlags;
import app.galriza.SelectablePanel;
import app.galriza.UndoMessageFactory;
import app.evneren.BaseTreeNode;
import app.evneren.ElementCreator;
import app.evneren.ElementTreeNode;
import app.evneren.ModelElementNode;
import app.evneren.RelationshipContainerNode;
import app.evneren.TreeNodeRenderer;
import app.format.panel.DeleteConfirmation;
import app.newdiagram.NewElementDialog;
import app.settings2.OptionsRegistry;
import app.ui.menu2.ElementContextMenu;
import app.ui.menu2.PopupMenuFactory4;
import app.undo4.DefaultUndoPresentation;
import app.undo4.UndoManager2;
import app.reverse.IdMapper;
import app.reverse.ReverseItem;
import app.project.Project2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.PackageElement;
import app.undo.ChangeEvent2;
import app.undo.CompoundEdit;
import app.dialog.DialogWindow;
import app.codesync4.FileNode2;
import app.codesync4.FsFileRegistry;
import app.codesync4.SyncManager;
import app.util.Logger;

/**
 * Tree view that displays the class repository of a project.
 */
public class ClassBrowser extends BaseTreeView implements SelectablePanel {

    /**
     * Key under which this view is identified; the same text is used as the path id of the root
     * and model nodes in pathToIds.
     */
    public static final String NAME = "ClassBrowser";

    private BrowserTree model; //the data model behind this tree
    private ElementCreator nameEditor; //helper of name creation

    /**
     * Set by a double-click on a model element node and consumed by the next expandPath or
     * collapsePath, so that double-click opens the element instead of toggling it.
     */
    private boolean suppressExpand;
    /** The anchor row of the selection before a change, selected again after it. */
    private int selectedRow = -1;
    /**
     * While on, only locked paths open (a project's saved paths being restored). The project
     * listener sets it for every browser.
     */
    static boolean loadingExpand = false;
    /** Whether the project changed since it was loaded or saved (the project listener keeps it). */
    boolean projectDirty;
    private boolean menuEnabled = true;
    /**
     * When false, openSelected does nothing, so double-click and activate cannot open elements.
     */
    private boolean actionEnabled;

    private MouseListener mouseHandler;

    /**
     * When set, getActiveProject returns this instead of the inherited active project.
     */
    private Project2 overrideProject;  //override the selection
    private PropertyChangeListener settingsListener;
    private ClassBrowserProjectListener projectListener;

    public ClassBrowser() {
        super();
        model = new BrowserTree();
        suppressExpand = false;
        actionEnabled = true;

        // Kept in a field so detachMouseHandler can later remove the same instance.
        mouseHandler = new ClassBrowserMouseListener(this);

        setModel(model);
        setCellRenderer(new TreeNodeRenderer());
        setRootVisible(false);
        setShowsRootHandles(true);

        //register for receiving the notification on option change
        OptionsRegistry.getInstance().getProjectTreeOptions()
                .addListener(settingsListener = new ClassBrowserPropertyListener(this));
        // Listener order matters: the inherited tree model listener is added before the one that
        // expands new instant reverse nodes.
        model.addTreeModelListener(treeModelListener);
        model.addTreeModelListener(new ClassBrowserTreeListener(this));

        addMouseListener(mouseHandler);
        setToolTipText("Class Repository");
    }

    /**
     * Sets the root folder of the model behind this tree; dispose passes null to drop it.
     */
    protected void setSourceModel(IdMapper model) {
        //form source model
        this.model.setRootFolder(model);
    }

    /**
     * Replaces the name editor on every call; a null project still gets an editor but no project
     * listener. The listener field is overwritten, so only the latest one is removed by dispose.
     */
    public void setProject(Project2 proj) {
        this.model.setProject(proj);
        updateUI();
        //the editor to modify model
        nameEditor = new ElementCreator(this, proj);
        if (proj != null) {
            proj.addListener(projectListener = new ClassBrowserProjectListener(this));
        }
    }

    /**
     * Pop up menu at the specified location
     *
     * @param loc Location where to bring up the menu.
     */
    void showPopupAt(Point loc) {
        // The menu switch set through setMenuEnabled blocks all popups here.
        if (!menuEnabled) {
            return;
        }
        //we bring up the menu
        JPopupMenu menu;
        int rowCount = getSelectionCount();
        // With zero or one selected row, the row under the cursor becomes the selection before the
        // menu is built, so the menu acts on what was clicked.
        if (rowCount == 0 || rowCount == 1) {
            //first distinguish the node on which popup shall appear
            TreePath path = getPathForLocation(loc.x, loc.y);

            // A null path clears the selection, which leads to the whole-tree menu below.
            setSelectionPath(path);
            if (path != null) {
                Object lastNode = path.getLastPathComponent();
                if (lastNode instanceof BaseTreeNode) {
                    BaseTreeNode node = (BaseTreeNode) lastNode;
                    //get the model object and show popup...
                    Object obj = node.getUserObject();
                    //obtain menu of proper type
                    menu = PopupMenuFactory4.getInstance().createPopupMenu(this, obj, node);
                    if (menu != null) {
                        menu.show(this, loc.x, loc.y);
                    }
                }
            } else {
                //brings up the pop up menu for the full tree
                menu = PopupMenuFactory4.getInstance().createPopupMenu(this, null, null);
                if (menu != null) {
                    menu.show(this, loc.x, loc.y);
                }
            }

        } else {//multiple nodes have been selected
            // Several selected rows share one generic menu, built with no element or node.
            menu = PopupMenuFactory4.getInstance().createPopupMenu(this, null, null);
            if (menu != null) {
                menu.show(this, loc.x, loc.y);
            }
        }
    }

    public void setAllPanelsEnabled(boolean b) {
        model.setAllPanelsEnabled(b);
    }

    public boolean isAllPanelsValid() {
        return model.isAllPanelsValid();
    }

    /**
     * Select the specified item and ensure it is visible
     *
     * @param item Model element to select
     */
    public void selectItem(ModelElement3 item) {
        // A null item is ignored and the selection stays as it is.
        if (item == null) {
            return;
        }
        // The chain runs from the outermost ancestor down to the item, the order that
        // buildTreePath walks.
        ArrayList<ModelElement3> pathList = getAncestorChain(item);
        TreePath path = buildTreePath(pathList);

        setSelectionPath(path);
        scrollPathToVisible(path);

    }

    /**
     * Select set of items and ensure the first of them be visible
     *
     * @param items Model element to select
     */
    public void selectItems(ModelElement3[] items) {
        // Null entries in the array are skipped; an empty array only clears the selection.
        if (items == null) {
            return;
        }

        ArrayList<ArrayList<ModelElement3>> pathArray = new ArrayList<ArrayList<ModelElement3>>();
        for (int i = 0; i < items.length; i++) {
            if (items[i] == null) {
                continue;
            }

            ArrayList<ModelElement3> pathList1 = getAncestorChain(items[i]);
            pathArray.add(pathList1);
        }

        //convert to array to make it easy for use
        ArrayList[] pathList = new ArrayList[pathArray.size()];
        pathArray.toArray(pathList);

        TreePath[] paths = new TreePath[pathList.length];
        for (int i = 0; i < pathList.length; i++) {
            paths[i] = buildTreePath((ArrayList<ModelElement3>) pathList[i]);
        }

        // The old selection is replaced, not extended.
        clearSelection();
        this.addSelectionPaths(paths);
        // Only the first resolved path is scrolled into view.
        if (paths.length > 0) {
            scrollPathToVisible(paths[0]);
        }

    }

    /**
     * When enabled is true, the node whose user object is the same instance as item is also
     * revealed; only the first match is used.
     */
    public void selectAndReveal(ModelElement3 item, boolean enabled) {
        selectItems(new ModelElement3[]{item});
        if (enabled) {
            TreePath[] paths = getSelectionPaths();
            if (paths != null) {
                for (TreePath path : paths) {
                    BaseTreeNode thisNode = (BaseTreeNode) path.getLastPathComponent();
                    Object obj = thisNode.getUserObject();
                    if (obj instanceof ModelElement3 && (ModelElement3) obj == item) {
                        TreePath thisPath = path;
                        revealPath(thisPath);
                        return;
                    }
                }
            }
        }
    }

    public void detachMouseHandler() {
        removeMouseListener(mouseHandler);
    }

    /**
     * Obtain list of nodes to represent the specified tree path
     *
     * @param item Model element for which to get tree path
     * @return List of nodes forming the path
     */
    private ArrayList<ModelElement3> getAncestorChain(ModelElement3 item) {
        // Example: for an item C inside B inside A, the result is [A, B, C].
        ArrayList<ModelElement3> pathList = new ArrayList<ModelElement3>();
        pathList.add(item);
        while (item.getParent() != null) {
            item = item.getParent();
            pathList.add(0, item);//scan in backward sequence
        }

        return pathList;
    }

    /**
     * Given the path of nodes, we try to build a tree path out of this list
     *
     * @param nodes List of nodes forming the path
     * @return Tree path built out of the specified nodes
     */
    private TreePath buildTreePath(ArrayList<ModelElement3> nodes) {
        ArrayList<Object> treeNodes = new ArrayList<Object>();
        // Assumes the model root is a RootNode; the model node under it is the first step of every
        // path.
        RootNode root = (RootNode) getModel().getRoot();

        treeNodes.add(root);//root is always there.
        BaseTreeNode trackedNode = root.getModelNode();
        treeNodes.add(trackedNode);

        //we try get the corresponding tree node for the model item
        for (int i = 0; i < nodes.size(); i++) {
            // Children are loaded lazily, so the node is expanded before its children are
            // searched.
            trackedNode.onExpand();
            trackedNode.onWillExpand();

            Enumeration children = trackedNode.children();
            while (children.hasMoreElements()) {
                BaseTreeNode candidate = (BaseTreeNode) children.nextElement();
                // Matches by identity. If no child matches, the same tracked node is searched
                // again for the next element, so the path stops short at the deepest match.
                if (candidate.getUserObject() == nodes.get(i)) {
                    treeNodes.add(candidate);
                    trackedNode = candidate; //update tracking node for next node on the path
                    break;
                }
            }
        }
        return new TreePath(treeNodes.toArray());
    }

    @Override
    public String getToolTipText(MouseEvent event) {
        String tooltip = null;
        TreePath path = getPathForLocation(event.getX(), event.getY());
        if (path != null) {
            Object node = path.getLastPathComponent();
            if (node instanceof BaseTreeNode) {
                tooltip = ((BaseTreeNode) node).getTooltip();
            }
        }
        return tooltip;
    }

    /**
     * Respond to property change, in response to settings change of this tree view
     * @param evt
     */
    void handlePropertyChange(PropertyChangeEvent evt) {
        // Sort option 0 maps to diagram type 1 and option 1 maps to type 2; any other value leaves
        // the type unchanged but still re-lays the tree.
        if ("ClassBrowserSortType".equals(evt.getPropertyName())) {
            byte sorType = OptionsRegistry.getInstance().getProjectTreeOptions().getSortType();
            if (sorType == 0) {
                model.setDiagramType((byte) 1);
            } else if (sorType == 1) {
                model.setDiagramType((byte) 2);
            }
            //re-layout tree
            updateUI();
        } else if ("SortWithCaseSensitive".equals(evt.getPropertyName())) {
            //re-sort all children of the root node
            RootNode folderChild = (RootNode) model.getRoot();
            folderChild.resortChildren();
            //re-layout tree
            updateUI();
        } else if ("ShowCarriageRetunChar".equals(evt.getPropertyName())) {
            updateUI();
        }
    }

    /**
     * Delete the selected model elements, asking for confirmation first if the options require it.
     */
    @Override
    protected void deleteSelected() {
        int selectedCount = getSelectionCount();
        boolean shallContinue = true;

        //show confirmation if need be
        if (OptionsRegistry.getInstance().getGeneralOptions().isConfirmDelete()) {
            // The dialog is created only when confirmation is turned on; with no selection it is
            // never shown.
            DialogWindow dlg = DialogWindow.create(SwingUtilities.getRoot(this),
                    true, 4);
            if (selectedCount == 1) {
                // A single selected node that does not hold a model element skips the dialog and
                // the delete goes ahead.
                BaseTreeNode node = (BaseTreeNode) getSelectionPath().getLastPathComponent();
                if (node.getUserObject() instanceof ModelElement3) {
                    DeleteConfirmation pnl = new DeleteConfirmation(node.getUserObject(), getProject());
                    dlg.setContent(pnl);
                    dlg.show();
                    // A result of 0 means the user confirmed.
                    shallContinue = (pnl.getResult() == 0);
                }
            } else if (selectedCount > 1) {
                DeleteConfirmation pnl = new DeleteConfirmation(null, getProject());
                dlg.setContent(pnl);
                dlg.show();
                shallContinue = (pnl.getResult() == 0);
            }
        }

        if (!shallContinue) {
            return;
        }//we shall continue the delete if it is so desired

        TreePath paths[] = getSelectionPaths();
        if (paths == null) {
            return;
        }
        int[] selectedRows = getSelectionRows();
        // The first selected row is kept, presumably so selection can move there after the delete.
        selectedRow = selectedRows[0];//select the anchor row

        Vector copy = new Vector();

        for (int i = 0; i < paths.length; i++) {
            BaseTreeNode firstNode = (BaseTreeNode) paths[i].getLastPathComponent();
            if (firstNode.getUserObject() instanceof ModelElement3) {
                copy.addElement(firstNode.getUserObject());
            }
        }

        try {
            ModelElement3[] copyItems = new ModelElement3[copy.size()];
            copy.toArray(copyItems);

            //check deleting permission
            for (int i = 0; i < copyItems.length; i++) {
                // If any one element is locked against changes, nothing is deleted.
                if (!(copyItems[i]).isAllowModifyForLocked()) {
                    //not allowed for this one, cancel the whole delete
                    return;
                }
            }

            //handle the undo facility
            CompoundEdit cpv = new CompoundEdit();
            cpv.setPresentation(new DefaultUndoPresentation(
                    UndoMessageFactory.getDeleteMessage(copyItems)));
            cpv.setMode(0);
            UndoManager2 manager = UndoManager2.getCurrent();
            // Changes are recorded only when an undo manager exists, is enabled and is not
            // replaying, so undo or redo does not record itself.
            boolean capture = (manager != null && manager.isEnabled() && !manager.isRunning());
            if (capture) {
                for (int i = 0; i < copyItems.length; i++) {
                    manager.remember(new ChangeEvent2(copyItems[i], false));
                }
            }
            // The compound edit is committed whether or not deletion returns normally, so the
            // remembered changes always end in an edit.
            try {
                getDeleteHandler().deleteItems(copyItems, this);
            } finally {
                cpv.commit();
            }
        } catch (Exception e) {
            //deletion failures are logged and shown to the user
            Logger.error("Class Browser Tree : Unable to delete the selected elements: " + e);
            JOptionPane.showMessageDialog(this,
                    "Unable to delete the selected elements: " + e.getMessage(),
                    "Delete", JOptionPane.ERROR_MESSAGE);
        }
    }

    @Override
    public void addNew() {
        int selectedCount = getSelectionCount();

        // Adding needs exactly one selected node, or none; with two or more selected nodes nothing
        // happens.
        if (selectedCount == 1) {
            TreePath path = getSelectionPath();
            ModelElement3 newItem = null;

            if (path.getLastPathComponent() instanceof ElementTreeNode) {
                ElementTreeNode node = (ElementTreeNode) path.getLastPathComponent();
                // A locked element cannot get new children.
                if (!node.getModelElement().isAllowModifyForLocked()) {
                    return;
                }

                newItem = NewElementDialog.showNewElementDialog(
                        this, ((RootNode) ((BrowserTree) getModel()).getRoot()).getModelNode().getModel(),
                        node.getModelElement(), true);
                if (newItem != null) {
                    selectItem(newItem);
                    if (OptionsRegistry.getInstance().getUiOptions().isOpenAfterCreate()) {
                        openItem(newItem);
                    }
                }
            } else if (path.getLastPathComponent() instanceof RelationshipContainerNode) {
                RelationshipContainerNode node = (RelationshipContainerNode) path.getLastPathComponent();
                newItem = NewElementDialog.showNewElementDialog(
                        this, node.getModel(), null,
                        true);

                if (newItem != null) {
                    selectItem(newItem);
                    if (OptionsRegistry.getInstance().getUiOptions().isOpenAfterCreate()) {
                        openItem(newItem);
                    }
                }
            }
        } else if (selectedCount == 0) {
            // With nothing selected, the new element is created under the project's root package.
            ModelElement3 newItem = NewElementDialog.showNewElementDialog(this,
                    ((BrowserTree) getModel()).getProject().getRootPackage(), null,
                    true);
            if (newItem != null) {
                selectItem(newItem);
                if (OptionsRegistry.getInstance().getUiOptions().isOpenAfterCreate()) {
                    openItem(newItem);
                }
            }
        }
    }

    /**
     * Rename the selected node or element
     */
    @Override
    public void editSelection() {
        int selectedCount = getSelectionCount();
        if (selectedCount == 1) {
            Object selected = getSelectionPath().getLastPathComponent();
            if (selected instanceof RelationshipContainerNode) {
                RelationshipContainerNode node = (RelationshipContainerNode) selected;
                renameNode(node.getModel());
            } else if (selected instanceof BaseTreeNode) {
                BaseTreeNode node = (BaseTreeNode) selected;
                if (node.getUserObject() instanceof ModelElement3) {
                    renameItem((ModelElement3) node.getUserObject());
                }
            }
            //note we always re-capture primary view focus
            requestFocus();
        }
    }

    /**
     * Rename the specified item.
     *
     * @param item THe element to rename
     */
    private void renameItem(ModelElement3 item) {
        // Locked elements are silently left unrenamed. A null from promptValue means the user
        // cancelled.
        if (item.isAllowModifyForLocked()) {
            String newName = promptValue(item.getNickname());
            if (newName != null) {
                //keep the original selection so it can be restored afterwards
                TreePath anchor = getAnchorSelectionPath();
                TreePath lead = getLeadSelectionPath();
                TreePath[] paths = getSelectionPaths();

                //begin undoable operation
                CompoundEdit edit = UndoMessageFactory.createRenameCommand(item);
                // Packages remember their old nickname, read before it is overwritten.
                if (item instanceof PackageElement) {
                    String previous = item.getNickname();
                    item.setNickname(newName);
                    ((PackageElement) item).addPreviousNickname(previous);
                } else {
                    item.setNickname(newName);
                }

                //end undoable operation
                if (edit != null) {
                    edit.commit();
                }

                //restore the selection later
                SwingUtilities.invokeLater(new SelectionRestorer(this, paths, anchor, lead));
            }
        }
    }

    private void renameNode(ModelRepository2 node) {
        // beginRename is called even if the prompt is later cancelled. A blank name is rejected,
        // and a valid name is stored trimmed.
        if (confirmEdit(SwingUtilities.getRoot(this), true)) {
            node.beginRename();

            String newName = promptValue(node.getName());
            if (newName != null && newName.trim().length() > 0) {
                node.setName(newName.trim());
                refreshNames();
            }
        }

    }

    /**
     * Activate the open function. For tree component it open selected node.
     *
     */
    @Override
    public void activate() {
        openSelected();
    }

    @Override
    public void openSelected() {
        if (!actionEnabled) {
            return;
        }//no action is enabled

        //we allow opening single selection only
        int selCount = getSelectionCount();
        // Zero or several selected nodes open nothing.
        if (selCount != 1) {
            return;
        }

        TreePath selectedNode = getSelectionPath();
        if (selectedNode != null) {
            Object lastNode = selectedNode.getLastPathComponent();
            if (lastNode instanceof BaseTreeNode) {
                BaseTreeNode node = (BaseTreeNode) lastNode;

                Object obj = node.getUserObject();
                if (obj instanceof ModelElement3) {
                    openItem((ModelElement3) obj);
                }
            }
        }
    }

    public void openItem(ModelElement3 item) {
        if (item == null) {
            return;
        }
        //we test over the item here and only allow allowable items
        if (ElementContextMenu.isSupportedType(item.getModelType())) {
            super.openObject(item);
        }
    }

    /**
     * Pass the selected paths and the given text to the element editor.
     *
     * @param filter Text handed to the element editor
     */
    public void applyFilter(String filter) {
        // nameEditor is first set by setProject, so this needs setProject to have been called.
        nameEditor.createElement(getSelectionPaths(), filter);
    }

    public void showProperties() {
        actionHandler.bindTo(SwingUtilities.getRoot(this));
    }

    /**
     * Update expand suppression according to mouse event
     *
     * @param loc Location where the mouse event takes place
     */
    void updateExpandSuppression(Point loc) {
        TreePath path = getPathForLocation(loc.x, loc.y);
        if (path == null) {
            return;
        }

        //suppress expand/collapse when it is model element node
        if (path.getLastPathComponent() instanceof ModelElementNode) {
            suppressExpand = true;
        } else {
            suppressExpand = false;
        }
    }

    @Override
    public void collapsePath(TreePath path) {
        if (!suppressExpand) {
            super.collapsePath(path);
        }
        // The flag is always reset, so it suppresses only one toggle.
        suppressExpand = false;
    }

    @Override
    public void expandPath(TreePath path) {
        if (!suppressExpand) {
            super.expandPath(path);
        }
        suppressExpand = false;
    }

    @Override
    public void changeExpandedState(TreePath path, boolean state) {
        boolean decision = true; //decide whether or not expand will be carried

        // While a project is loading, only locked paths may change their expanded state. Loading
        // mode ends at the first path that is both checked and locked.
        if (loadingExpand) {
            LockableFlags flags = super.getFlags(path);
            decision = flags.getLocked(); //if it is not locked, we disallow it
            //once the node is both checked and locked, we stop suppressing
            if (flags.getChecked() && flags.getLocked()) {
                loadingExpand = false;
            }
        }

        if (decision) { //try to expand only if it shall be done
            super.changeExpandedState(path, state);
        }
    }

    @Override
    public void notifySelection() {
        //comply with this notification by inspection of model element selected in the panel
        int count = getSelectionCount();
        if (count > 0) {
            TreePath[] paths = getSelectionPaths();
            ArrayList itemArray = new ArrayList();
            //only model elements may be selected
            boolean selectable = true;
            for (int i = 0; i < paths.length; i++) {
                Object obj = paths[i].getLastPathComponent();
                if (obj instanceof BaseTreeNode) {
                    obj = ((BaseTreeNode) obj).getUserObject();
                    // A single node that is not a model element makes the whole selection
                    // unselectable, which resets the round trip instead. Nodes that are not
                    // BaseTreeNode are skipped.
                    if (!(obj instanceof ModelElement3)) {
                        selectable = false;
                        break;
                    }
                    itemArray.add(obj);
                }
            }

            if (selectable) {
                //compose notification and send out
                ModelElement3[] items = new ModelElement3[itemArray.size()];
                itemArray.toArray(items);
                // Nothing is sent while the selection is frozen.
                if (actionHandler != null && !isSelectionFrozen()) {
                    actionHandler.selectionChanged(items);
                }
            } else if (actionHandler != null && !isSelectionFrozen()) {
                actionHandler.reset();
            }

        } else if (actionHandler != null && !isSelectionFrozen()) {
            actionHandler.reset();
        }
    }

    @Override
    public void refreshModel() {
        model.refresh();
        updateUI();
    }

    @Override
    public boolean isValidTarget(Object target, String name) {
        return true;
    }

    @Override
    public void onTreeChanged(TreeModelEvent evt) {
    }

    @Override
    public String[] pathToIds(TreePath path) {
        // Each path node becomes a string id. The fixed names for the root and the three source
        // nodes must match the names idsToPath looks for.
        Object[] nodes = path.getPath();
        String[] ids = new String[nodes.length];
        for (int i = 0; i < nodes.length; i++) {
            Object obj = ((BaseTreeNode) nodes[i]).getUserObject();
            if (obj instanceof ModelElement3) {
                ModelElement3 entry = (ModelElement3) obj;
                ids[i] = entry.getId();
            } else if (obj instanceof ReverseItem) {
                ReverseItem loc = (ReverseItem) obj;
                ids[i] = loc.getId();
            } else if (obj instanceof FileNode2) {
                FileNode2 loc = (FileNode2) obj;
                ids[i] = loc.getName();
            } else if (obj instanceof ModelRepository2) {
                ids[i] = "ClassBrowser";
            } else if (nodes[i] instanceof RootNode) {
                ids[i] = "ClassBrowser";
            } else if (nodes[i] instanceof InstantReverseNode) {
                ids[i] = "Instant Reverse";
            } else if (nodes[i] instanceof JavaResourceNode) {
                ids[i] = "Java Round-trip";
            } else if (nodes[i] instanceof CppResourceNode) {
                ids[i] = "C++ Round-trip";
            } else {
                Logger.error("Class Browser Tree : Unsupported tree node "
                        + (obj != null ? obj.getClass().toString() : "null"));
                // Unknown nodes fall back to String.valueOf of the user object, which idsToPath
                // may not be able to resolve.
                ids[i] = String.valueOf(obj);
            }

        }
        return ids;
    }

    @Override
    public TreePath idsToPath(String[] ids) {
        ArrayList pathNode = new ArrayList();

        BaseTreeNode node = (BaseTreeNode) getModel().getRoot();
        Object item = null; //get item by means of finding it in the tree structure
        BaseTreeNode temp;
        boolean found = true;
        pathNode.add(node);//always start with the root node

        // ids[0] stands for the root, which is always added, so matching starts at index 1.
        for (int k = 1; k < ids.length; k++) {
            // Nodes are expanded before lookup so their children exist.
            node.onWillExpand();
            node.onExpand();
            if ("Instant Reverse".equals(ids[k]) && (node instanceof RootNode)) {
                temp = ((RootNode) node).getSourceNode();
                if (temp == null) {
                    break;
                }
                node = temp;
                pathNode.add(node);
            } else if ("Java Round-trip".equals(ids[k]) && (node instanceof RootNode)) {
                temp = ((RootNode) node).getJavaNode();
                if (temp == null) {
                    break;
                }
                node = temp;
                pathNode.add(node);
            } else if ("C++ Round-trip".equals(ids[k]) && (node instanceof RootNode)) {
                temp = ((RootNode) node).getCppNode();
                if (temp == null) {
                    break;
                }
                node = temp;
                pathNode.add(node);
            } else if ("ClassBrowser".equals(ids[k]) && (node instanceof RootNode)) {
                temp = ((RootNode) node).getModelNode();
                if (temp == null) {
                    break;
                }
                node = temp;
                pathNode.add(node);
            } else { //no key, just attempt on the model element id
                found = false;
                Enumeration nodes = node.children();
                while (nodes.hasMoreElements()) {
                    temp = (BaseTreeNode) nodes.nextElement();
                    item = temp.getUserObject(); //get item and compare its id
                    if (item instanceof ModelElement3) {
                        ModelElement3 entry = (ModelElement3) item;
                        if (ids[k].equals(entry.getId())) {
                            node = temp;
                            pathNode.add(node);
                            found = true;
                            break;
                        }
                    } else if (item instanceof ReverseItem) {
                        ReverseItem loc = (ReverseItem) item;
                        if (ids[k].equals(loc.getId())) {
                            node = temp;
                            pathNode.add(node);
                            found = true;
                            break;
                        }
                    } else if (item instanceof FileNode2) {
                        FileNode2 loc = (FileNode2) item;
                        if (ids[k].equals(loc.getName())) {
                            node = temp;
                            pathNode.add(node);
                            found = true;
                            break;
                        }
                    }
                }
                // When resolution fails, the result is the path up to the last match, not null.
                if (!found) {
                    break;//no need to continue searching
                }
            }
        }

        return new TreePath(pathNode.toArray());
    }

    @Override
    protected void onModelEvent(TreeModelEvent evt) {

        TreePath curPath = getSelectionPath(); //current selected path
        // Model events are ignored while a package or instant reverse node is selected, so that
        // selection is not disturbed.
        if (curPath != null && (curPath.getLastPathComponent() instanceof PackageNode
                || curPath.getLastPathComponent() instanceof InstantReverseNode)) {
            return;
        }

        super.onModelEvent(evt);
    }

    public void setProfile(FsFileRegistry reg) {
        model.setJavaSource(reg);
    }

    public void setOptions(SyncManager reg) {
        model.setCppSource(reg);
    }

    public void setActionEnabled(boolean b) {
        actionEnabled = b;
    }

    public boolean isActionEnabled() {
        return actionEnabled;
    }

    public String getSourceText() {
        String text = null;
        if (actionHandler != null) {
            Project2 proj = model.getProject();
            // Throws if the model has no project while actionHandler is set.
            if (proj.isLoaded()) {
                text = actionHandler.getSourceOf(proj);
            }
        }
        return text;
    }

    @Override
    public void setMenuEnabled(boolean b) {
        menuEnabled = b;
    }

    @Override
    public Project2 getProject() {
        return model.getProject();
    }

    @Override
    public Project2 getActiveProject() {
        // While an override project is set, it wins over the inherited active project.
        if (hasOverride()) {
            //forcely return override project instead
            return overrideProject;
        } else {
            return super.getActiveProject();
        }
    }

    public void setOverrideProject(Project2 proj) {
        overrideProject = proj;
    }

    private boolean hasOverride() {
        return overrideProject != null;
    }

    /** Lets go of what the browser listens to (the pane closes). */
    public void cleanup() {
        dispose();
    }

    public void dispose() {
        //remove the options listener
        OptionsRegistry.getInstance().getProjectTreeOptions().removeListener(settingsListener);

        if (projectListener != null) {
            Project2 proj = model.getProject();
            if (proj != null) {
                proj.removeListener(projectListener);
                projectListener = null;
            }
        }

        //release the root node
        Object root = model.getRoot();
        if (root instanceof RootNode) {
            ((RootNode) root).release();
        }

        // Sources are cleared before the project, and the project is cleared last.
        setSourceModel(null);
        setProfile(null);
        setOptions(null);
        model.setProject(null); //put to null to release the dependency
    }

    @Override
    public void selectItemOnly(ModelElement3 item) {
        selectItem(item);
    }

}
