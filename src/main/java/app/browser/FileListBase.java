/*
 * Shows a project's files as a tree-style list that stays in step with a FileRepository and runs
 * the file actions. A FolderNode root built in createRootNode is the list model, and rows are
 * found by key: a file's id, or the owning Project2 for the repository root. setModel attaches
 * childAdded and childRemoved listeners, so repository changes reload the affected parent row and
 * refresh the detail view through updateView. Each action method builds a small adapter bound to
 * this list and executes it. Selections requested before the list is initialized are stored and
 * applied once it is.
 */
package app.browser;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.Icon;
import javax.swing.SwingUtilities;

import app.bug.FileNode;
import app.bug.FileRepository;
import app.bug.Node2;
import app.filebrowser.AddFilesAction2;
import app.filebrowser.FileContextMenu;
import app.filebrowser.FileSelections;
import app.filebrowser.FileTransferHandler;
import app.filebrowser.ProjectOverlayIcon;
import app.filebrowser.TreeItemBundle;
import app.sync2.CopyMode;
import app.sync2.TeamworkManager;
import app.icons.IconFactory;
import app.components.DocumentImage;
import app.project.Project2;
import app.components.LocationNode;
import app.components.NodeIconProvider;
import app.components.TreeListView;
import teamwork.ui.ProjectItem;

public abstract class FileListBase extends TreeListView {
    public FileListBase(Project2 owner, FileBrowserPanel model, TeamworkManager fileListModel) {
        super(model);
        this.owner = owner;
        this.model = model;
        this.fileListModel = fileListModel;
        // The fields are assigned before the drop handler is made, and the handler keeps a
        // reference to this list.
        setTransferHandler(createTransferHandler());
    }

    private FileTransferHandler createTransferHandler() {
        return new FileDropHandler(this);
    }

    TreeItemBundle getItemBundle() {
        return TreeItemBundle.of(getSelectedFileIcon());
    }

    protected LocationNode createRootNode() {
        // Also stores the root as listModel, which most file operations read; before this runs
        // listModel is null.
        listModel = new FolderNode(owner, this, 0, fileListModel);
        return listModel;
    }

    protected NodeIconProvider createIconProvider() {
        return new FileListIconProvider(this);
    }

    /**
     * Shared document icon at the provider's icon size, wrapped per file row by
     * FileListIconProvider.
     */
    static final Icon fileIcon = IconFactory.scaled(
            new DocumentImage(),
            NodeIconProvider.iconSize,
            NodeIconProvider.iconSize
    );

    /**
     * Fired by MoveFilesTask on this list before and after a drag-and-drop move.
     */
    public static final String PREPARE_MOVE_EVENT = "prepareMoveFilesForDragAndDrop";
    public static final String POST_MOVE_EVENT = "postMoveFilesForDragAndDrop";

    final Project2 owner;
    private final FileBrowserPanel model;
    final TeamworkManager fileListModel;
    /**
     * Root folder node, set by createRootNode and null until then.
     */
    FolderNode listModel;

    private ProjectOverlayIcon dragIcon = null;

    // Created lazily once a repository is set; refreshed on every request.
    Icon getDragIcon() {
        if (dragIcon == null && repository != null) {
            dragIcon = new ProjectOverlayIcon(repository);
        }
        if (dragIcon != null) dragIcon.updateIcon();
        // Null until setModel supplies a repository.
        return dragIcon;
    }

    public FileNode[] getSelectedItemsArray() {
        // Null before the root node exists; otherwise the root node's child files.
        return listModel != null ? listModel.getChildFiles() : null;
    }

    public FileNode[] getSelectedItemsList() {
        // Null before the root node exists; otherwise the root node's child folders.
        return listModel != null ? listModel.getChildDirs() : null;
    }

    public FileNode getSelectedFileIcon() {
        FileNode item = null;
        // Only a selected FolderNode yields a file; no selection or any other row gives null, and
        // getFile may itself return null, as nodeOf allows for.
        Object value = getSelectedValue();
        if (value instanceof FolderNode) {
            item = ((FolderNode) value).getFile();
        }
        return item;
    }

    public FileRepository getCurrentFolder() {
        // listModel is read without a null check, so this needs createRootNode to have run.
        return listModel.getModel();
    }

    public Node2 getSelectedNode() {
        FileNode item = getSelectedFileIcon();
        Node2 node;
        // With no file row selected, the repository stands in as the target node.
        if (item != null) node = item;
        else node = getCurrentFolder();
        return node;
    }

    public void handleDrop(FileNode[] items) {
        // Null or empty arrays are skipped; each item is processed in order.
        if (items != null && items.length > 0) {
            for (FileNode item : items) {
                selectItem(item);
            }
        }
    }

    // Expands the view of a folder, first expanding its parents if the view does not exist yet.
    final void selectItem(FileNode item) {
        // Non-folders are ignored, and the method recurses up the parent chain through
        // findOrCreateNode.
        if (item.isDirectory()) {
            // findView returns the row of the item's parent, so it is the parent row that is
            // reloaded and expanded. Example: for folder docs/img, findView(img) looks up key
            // "docs"; if that row is missing, selectItem(docs) first expands the root so docs
            // appears, then the lookup is repeated.
            LocationNode view = findView(item);
            if (view == null) view = findOrCreateNode(item);
            if (view != null) {
                // Reload and expand are skipped when the item's own row already exists.
                if (!hasNodeFor(item)) {
                    view.reloadChildren();
                    if (!view.isExpanded())
                        view.expand();
                }
            }
        }
    }

    private LocationNode findOrCreateNode(FileNode item) {
        FileNode parent = item.getParentNode();
        // A top-level item has no parent node, so the recursion stops and findView falls back to
        // the root row keyed by the project.
        if (parent != null) selectItem(parent);
        return findView(item);
    }

    private boolean hasNodeFor(FileNode item) {
        // Rows are keyed by item id, the same value getItemName returns.
        return findNode((Object) getItemName(item)) != null;
    }

    public static String getItemName(FileNode item) {
        return item.getId();
    }

    final LocationNode findView(FileNode item) {
        return findNode(keyOf(item.getParent()));
    }

    public Object keyOf(Node2 n) {
        // A FileNode keys by its id; anything else, such as the repository for a top-level item,
        // maps to the project, which keys the root row.
        Object key = null;
        if (n instanceof FileNode)
            key = n.getId();
        else
            key = owner;
        return key;
    }

    public void selectAndScroll(FileNode item) {
        // Does nothing if the row is not present; callers expand the parents first with selectItem
        // where needed.
        LocationNode view = findNode((Object) getItemName(item));
        if (view != null) {
            setSelectedValue(view, true);
        }
    }

    /**
     * Selects the item's parent row, or the root row for a top-level item; a null item is ignored.
     */
    public void revealItem(FileNode item) {
        if (item != null) {
            Node2 parent = item.getParent();
            if (parent instanceof FileNode) {
                selectAndScroll((FileNode) parent);
            } else {
                selectKey(owner, true);
            }
        }
    }

    protected void showPopup(MouseEvent e) {
        // Opens a new context menu at the mouse position within the clicked component.
        createPopupMenu().show(e.getComponent(), e.getX(), e.getY());
    }

    private FileContextMenu createPopupMenu() {
        return new TeamworkPopupMenu(this);
    }

    /**
     * Runs CopyFilesAction, the DeleteAction adapter, on the current selection.
     */
    void initDragAndDrop() {
        new CopyFilesAction(this).execute();
    }

    /**
     * Runs CutFilesAction, the CommitAction adapter, on the selected file.
     */
    public void copySelected() {
        new CutFilesAction(this).execute();
    }

    /**
     * Runs PasteFilesAction, the CheckOutAction adapter, which uses the root window as its
     * component.
     */
    void cutSelected() {
        new PasteFilesAction(this).execute();
    }

    /**
     * Runs RenameFileAction on the selected file.
     */
    void pasteSelected() {
        new RenameFileAction(this).execute();
    }

    public void openSelected() {
        FileSelections.showItemPath(getSelectedFileIcon(), getCurrentFolder(), getRootComponent());
    }

    Component getRootComponent() {
        return SwingUtilities.getRoot(this);
    }

    public void deleteSelected() {
        // Runs ReselectAction, a NewItemAction that creates under the selected node and then
        // selects the new child.
        new ReselectAction(this).execute();
    }

    public void renameSelected() {
        // Runs RefreshAction, a ReloadAction whose success handler calls reselectAfterChange.
        new RefreshAction(this).execute();
    }

    protected void reselectAfterChange() {
        // The key is captured before reloadItems; if the selected key differs after the reload the
        // old one is selected again, otherwise only updateView runs. With nothing selected
        // beforehand, nothing follows the reload.
        Object selected = getSelectedKey();
        reloadItems();

        if (selected != null) {
            if (!selected.equals(getSelectedKey())) {
                selectKey(selected, false);
            } else {
                updateView();
            }
        }
    }

    protected abstract void updateView();

    public void refreshSelection() {
        // A new ClassicFileLoader is built for each request; this one runs chooseAndAddFiles.
        createFileOperations().chooseAndAddFiles();
    }

    void dropFiles(File[] files, CopyMode copyMode) {
        // Dropped external files go through the same loader with the drop's copy mode.
        createFileOperations().addFiles(files, copyMode);
    }

    private AddFilesAction2 createFileOperations() {
        return new ClassicFileLoader(this);
    }

    /**
     * Empty hook that subclasses may override.
     */
    protected void onVisibilityChanged(boolean isVisible) {
    }

    protected boolean hasCustomOrder() {
        return false;
    }

    /**
     * handleDrop accepts null or empty input, but items[0] below needs at least one item.
     */
    void selectDropped(FileNode[] items) {
        handleDrop(items);

        // Only the first item decides what follows: a folder gets its own row selected and
        // scrolled to, a file goes to onDropItem.
        FileNode item = items[0];
        if (item.isDirectory()) {
            selectAndScroll(item);
        } else {
            onDropItem(item);
        }
    }

    protected void onDropItem(FileNode item) {
        Object selected = getSelectedValue();
        revealItem(item);
        // If revealing left the same row selected, updateView runs so the view is refreshed
        // anyway.
        if (getSelectedValue() == selected) updateView();
    }

    FileNode[] getSelectedItems() {
        FileNode item = getSelectedFileIcon();
        // Either a one-element array or null, never empty.
        return item != null ? new FileNode[]{item} : null;
    }

    private FileRepository repository = null;
    /**
     * Listener instances are created once so the very same objects can later be removed.
     */
    private final PropertyChangeListener childAddedListener = createChildAddedListener();
    private final PropertyChangeListener childRemovedListener = createChildRemovedListener();

    public void setModel(FileRepository fileRepository) {
        // Compared by identity: setting the current repository again does nothing, and null
        // detaches from the old one.
        if (fileRepository != repository) {
            detachListeners();
            // The old repository is detached before the field changes so its listeners are removed
            // from the right object.
            repository = fileRepository;
            attachListeners();
        }
    }

    private void attachListeners() {
        if (repository != null) {
            repository.addPropertyChangeListener("childAdded", childAddedListener);
            repository.addPropertyChangeListener("childRemoved", childRemovedListener);
        }
    }

    private void detachListeners() {
        if (repository != null) {
            // The single-argument removal drops each listener from the property name it was added
            // under too.
            repository.removePropertyChangeListener(childAddedListener);
            repository.removePropertyChangeListener(childRemovedListener);
        }
    }

    private PropertyChangeListener createChildAddedListener() {
        return new ChildAddedListener(this);
    }

    private PropertyChangeListener createChildRemovedListener() {
        return new ChildRemovedListener(this);
    }

    void onChildAdded(PropertyChangeEvent event) {
        // The new child's parent row is looked up; onItemRemoved, like moveItem, only calls
        // refreshItem, so added and removed children get the same handling.
        Object value = event.getNewValue();
        if (value instanceof FileNode) {
            FileNode item = (FileNode) value;
            LocationNode view = findView(item);
            if (view != null) {
                onItemRemoved(item, view);
            }
        }
    }

    void onChildRemoved(PropertyChangeEvent event) {
        // A removed child is carried as the event's old value.
        Object value = event.getOldValue();
        if (value instanceof FileNode) {
            FileNode item = (FileNode) value;
            LocationNode view = findView(item);
            if (view != null) {
                moveItem(item, view);
            }
        }
    }

    public void moveItem(FileNode item, LocationNode view) {
        refreshItem(item, view);
    }

    public void onItemRemoved(FileNode item, LocationNode view) {
        refreshItem(item, view);
    }

    private void refreshItem(FileNode item, LocationNode view) {
        // Only a folder change reloads the parent row's children; the detail view is refreshed
        // only when that parent row is the selected one.
        if (item.isDirectory()) {
            view.reloadChildren();
        }
        if (getSelectedValue() == view) {
            updateView();
        }
    }

    @Override
    public void disposeView() {
        super.disposeView();
        // Clearing the model detaches both repository listeners, so a disposed list stops reacting
        // to repository events.
        setModel(null);
    }

    public ProjectItem getSelectionModel() {
        // Root node state, the same value the commit and check-out adapters use as revision.
        return listModel.getState();
    }

    // A drop is accepted only if the target neither is nor contains the dragged item.
    protected boolean adjustDropFlag(MouseEvent e, Component source, boolean drop, int index) {
        // The incoming flag is never cleared here; only a TreeController source over a row with a
        // node can set it to true.
        if (source instanceof TreeController) {
            Node2 node = nodeAt(index);
            if (node != null) {
                FileNode item = ((TreeController) source).getNode();
                if (!node.hasChild(item) && !item.equals(node)) {
                    drop = true;
                }
            }
        }
        return drop;
    }

    protected boolean handleDropOn(Component source, int index) {
        // No containment test is made here; any TreeController dropped on a node-backed row starts
        // a MoveFilesTask, and true is returned once it has run.
        boolean handled = false;
        if (source instanceof TreeController) {
            Node2 node = nodeAt(index);
            if (node != null) {
                NodeAction task = createMoveTask(source, node);
                task.execute();
                handled = true;
            }
        }
        return handled;
    }

    private NodeAction createMoveTask(Component source, Node2 node) {
        // The file selected before the drop, which MoveFilesTask scrolls back to after the move.
        FileNode target = getSelectedFileIcon();
        return new MoveFilesTask(this, ((TreeController) source).getNode(), node, target);
    }

    private Node2 nodeAt(int index) {
        Node2 node = null;
        // Only FolderNode rows map to a node; other rows and an empty index give null.
        LocationNode view = viewAt(index);

        if (view instanceof FolderNode) {
            node = nodeOf((FolderNode) view);
        }

        return node;
    }

    private Node2 nodeOf(FolderNode view) {
        Node2 node = view.getFile();

        if (node == null) {
            // A FolderNode without a file is the root, which maps to the repository.
            node = getCurrentFolder();
        }

        return node;
    }

    protected void onNodeOpened(LocationNode view) {
        if (view instanceof FolderNode) {
            ((FolderNode) view).openSelected();
        }
    }

    protected void onNodeClosed(LocationNode view) {
        if (view instanceof FolderNode) {
            ((FolderNode) view).onClose();
        }
    }

    @Override
    protected void onListInitialized() {
        super.onListInitialized();
        // The base class finishes initializing before any pending path is selected.
        applyPendingSelection();
    }

    private void applyPendingSelection() {
        if (pendingPath != null) {
            onRepositoryInited(owner, pendingPath);
            // Cleared after use so the path is applied only once.
            pendingPath = null;
        }
    }

    /**
     * pendingPath holds a path requested before initialization; pendingItem holds an item from
     * setPendingItem for handlePendingSelection.
     */
    private String pendingPath = null;
    private FileNode pendingItem = null;

    /**
     * FILE_REPOSITORY_INITED is fired by firePrepareEvent; HANDLED_MODEL_TO_SELECT by
     * handlePendingSelection.
     */
    public static final String FILE_REPOSITORY_INITED = "fileRepositoryInited";
    public static final String HANDLED_MODEL_TO_SELECT = "handledModelToSelect";

    public void onRepositoryInited(Project2 path, String initialSelection) {
        // Before initialization only the latest path is kept; a later call overwrites an earlier
        // one.
        if (isInitialized()) {
            selectByPath(initialSelection);
        } else {
            pendingPath = initialSelection;
        }
    }

    private void selectByPath(String path) {
        // An unknown path or a missing repository leaves the selection unchanged.
        FileNode item = findItemByPath(path);
        if (item != null) {
            selectItem(item);
            // selectItem brings the row into view when the item is a folder; the row is then
            // selected by its id.
            selectKey(getItemName(item), true);
        }
    }

    private FileNode findItemByPath(String path) {
        return repository != null ? repository.getFile(path) : null;
    }

    public void firePrepareEvent() {
        // Old and new values differ, so each call notifies listeners of this property name.
        firePropertyChange(FILE_REPOSITORY_INITED, false, true);
    }

    public void refreshModel() {
        listModel.reset();
    }

    protected boolean hasPendingSelection() {
        return pendingItem != null;
    }

    protected void handlePendingSelection() {
        // Each pending item is handled once: it is cleared before revealSelection and the
        // HANDLED_MODEL_TO_SELECT notification.
        if (pendingItem != null) {
            selectPendingItem(pendingItem);
            pendingItem = null;
            revealSelection();
            firePropertyChange(HANDLED_MODEL_TO_SELECT, false, true);
        }
    }

    public void setPendingItem(FileNode item) {
        // A null item is ignored; once initialized the item is selected at once, without
        // revealSelection or the notification.
        if (item != null) {
            if (isInitialized()) {
                selectPendingItem(item);
            } else {
                pendingItem = item;
            }
        }
    }

    private void selectPendingItem(FileNode item) {
        // Selects the row of the item's parent folder after expanding its ancestors, not the item
        // itself; a top-level item selects the root row keyed by the project.
        FileNode parent = item.getParentNode();
        if (parent != null) selectItem(parent);
        selectKey(
                parent != null ? parent.getId() : owner,
                true
        );
    }
}
