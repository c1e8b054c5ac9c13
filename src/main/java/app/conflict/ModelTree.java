/*
 * Swing tree of the change-set items taken from RevertSettings, built through an ElementTreeModel
 * rooted at a ProjectNode and rebuilt whenever the filter changes. A popup menu and public methods
 * apply overwrite, revert, rename and reset to the selected item or to every node, using
 * StatusRules, and each ends with fireUpdate, which asks the view context's page list to refresh.
 * Navigation searches depth-first for the next or previous node accepted by a change or conflict
 * filter, starting at the selection and wrapping to the root. filterItems trims a child array to
 * the names gathered by setFilter and sorts it.
 */
package app.conflict;

import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import app.branch.DialogUtils;
import app.checkin.serial.ConflictInfo;
import app.filetree2.FileSyncManager;
import app.filetree2.RevertSettings;
import app.filetree2.StatusRules;
import app.filetree2.VersionedItem;
import merge.ActionNode;
import merge.ActionParent;
import app.merge.ItemFilter;
import app.util.Logger;
import app.altalix.IconLoader;

/**
 * <p>Tree of versioned items whose popup menu overwrites, reverts,
 * renames or resets the selected item.
 * </p>
 */
public class ModelTree extends JTree implements ConflictNavigator {

/**
 * Shared state icons, loaded once when the class is initialised.
 */
final static Icon checkInUpdatedIcon = IconLoader.loadIcon(
        "icons/teamworkserver/ModelStateCheckInUpdated.png");
final static Icon checkInCreatedIcon = IconLoader.loadIcon(
    "icons/teamworkserver/ModelStateCheckInCreated.png");
final static Icon checkInDeletedIcon = IconLoader.loadIcon(
    "icons/teamworkserver/ModelStateCheckInDeleted.png");
final static Icon conflictIcon = IconLoader.loadIcon(
    "icons/teamworkserver/ModelStateConflict.png");

final static Icon checkOutCreatedIcon = IconLoader.loadIcon(
    "icons/teamworkserver/ModelStateCheckOutCreated.png");
final static Icon checkOutUpdatedIcon = IconLoader.loadIcon(
    "icons/teamworkserver/ModelStateCheckOutUpdated.png");
final static Icon checkOutDeletedIcon = IconLoader.loadIcon(
    "icons/teamworkserver/ModelStateCheckOutDeleted.png");

/**
 * Supplies the change-set root that the model and the filter's name collection start from.
 */
private final RevertSettings source;
/**
 * Receives rename requests together with this tree.
 */
private final NameValidator actions;
/**
 * Its page list is what fireUpdate refreshes.
 */
private final CommitDialog viewContext;

private ProjectNode rootNode;
/**
 * Package-visible so the child listeners can fire insert and remove events; replaced, together
 * with rootNode, each time createModel runs.
 */
ElementTreeModel model;

/**
 * Icon cache keyed by extension including its dot; created on first use by iconFor.
 */
private java.util.HashMap<String, Icon> iconsByExtension;
/**
 * Cached directory icon; null until it has been fetched successfully.
 */
private Icon directoryIcon;

/**
 * Current filter; null means no name trimming in filterItems.
 */
private merge.NodeFilter filter;
/**
 * Names of items that match the filter or hold a match, gathered by setFilter; null when there is
 * no filter or no change set.
 */
private java.util.Collection<String> filteredNames;

public ModelTree(RevertSettings source, NameValidator actions,
                 CommitDialog viewContext) {
    this.source = source;
    this.actions = actions;
    this.viewContext = viewContext;
    // The root is hidden, so its children show as top-level rows with handles.
    this.setShowsRootHandles(true);
    this.setRootVisible(false);
    this.setRowHeight(18);

    // Must run before expandAll, which walks the rootNode this assigns.
    createModel();
    this.setCellRenderer(new IconTreeCellRenderer(this));

    expandAll(rootNode);

    installSelectionListener();
    installMouseListener();
}

private void installSelectionListener() {
    this.addTreeSelectionListener(new TreeSelectionHandler(this));
}

private void createModel() {
    // The argument is evaluated first, so rootNode and model are both assigned before setModel
    // runs.
    this.setModel(this.model =
    new ElementTreeModel(this, rootNode =
            new ProjectNode(this, this.source.getChangeSetInfo()))
    );
}

private void installMouseListener() {
    this.addMouseListener(new PopupMouseAdapter(this));
}

void showPopupMenu(MouseEvent e) {

    // Called for both press and release because which of them is the popup trigger depends on the
    // platform; the other event is ignored here.
    if (!e.isPopupTrigger()) return;

    TreePath path = getPathForLocation(e.getX(), e.getY());
    // Clicking empty space clears the selection; clicking an unselected row selects only that row,
    // while a click inside an existing selection keeps it.
    if (path == null) {
        clearSelection();
    }
    else if (!isPathSelected(path)) {
        setSelectionPath(path);
    }

    JPopupMenu pm = new JPopupMenu();
    DefaultMutableTreeNode clickedNode = null;
    ActionNode item = null;

    // The lead selection decides the item, and it is captured now, so each action later works on
    // this item even if the selection moves.
    TreePath nodePath = this.getSelectionPath();
    if (nodePath != null) {
        clickedNode = (DefaultMutableTreeNode) nodePath.getLastPathComponent();
        item = getItem(clickedNode);
    }

    JMenuItem overwriteItem = DialogUtils.createMenuItem("Overwrite",
            new OverwriteAction(this, item));
    pm.add(overwriteItem);
    overwriteItem.setEnabled(
            clickedNode != null && canOverwrite(clickedNode));

    JMenuItem revertItem = DialogUtils.createMenuItem("Revert",
            new RevertAction(this, item));
    pm.add(revertItem);
    // The menu checks revert recursively, unlike the public canRevert, which passes false.
    revertItem.setEnabled(
            clickedNode != null && canRevert(clickedNode, true));

    JMenuItem renameItem = DialogUtils.createMenuItem("Rename...",
            new RenameAction(this, item));
    pm.add(renameItem);
    renameItem.setEnabled(
            clickedNode != null && canRename(clickedNode));

    JMenuItem resetItem = DialogUtils.createMenuItem("Reset",
            new ResetAction(this, item));
    pm.add(resetItem);
    resetItem.setEnabled(
        clickedNode != null && canReset(clickedNode));

    pm.show(e.getComponent(), e.getX(), e.getY());
}

private ActionParent getSelectedContainer() {
    ActionParent parent;
    ActionNode selection = getSelectedItem();
    if (selection != null) {
        if (!selection.isDirectory()) {
            parent = selection.getParent();
        }
        else {
            parent = selection;
        }
    }
    else {
        parent = source.getChangeSetInfo();
    }
    return parent;
}

/**
 * Expands the given node and then every descendant, parent before children, so the whole subtree
 * ends up open.
 */
private void expandAll(DefaultMutableTreeNode node) {
    expandPath(new TreePath(node.getPath()));
    int childCount;
    if ((childCount = node.getChildCount()) > 0) {
        for (int i = 0; i < childCount; i++) {
            expandAll((DefaultMutableTreeNode) node.getChildAt(i));
        }
    }
}

/**
 * Only the root's descendants are tested; the root's own object is not.
 */
public boolean hasModifiedItems(boolean localChanges) {
    int childCount = rootNode.getChildCount();
    for (int i = 0; i < childCount; i++) {
        if (hasModifiedItem((DefaultMutableTreeNode) rootNode.getChildAt(i),
                localChanges)) {
            return true;
        }
    }
    return false;
}

private boolean hasModifiedItem(DefaultMutableTreeNode node, boolean localChanges) {
    boolean modified = false;
    Object userObject = node.getUserObject();
    if (userObject instanceof ActionNode) {
        ActionNode entry = (ActionNode) userObject;
        // With localChanges the test is whether the local change has actions, otherwise whether
        // the entry has attributes; a missing change or entry counts as unmodified.
        if (localChanges) {
            VersionedItem localChange = entry.getChange();
            modified = (localChange != null && localChange.hasActions());
        }
        else {
            modified = (entry.getEntry() != null && entry.getEntry().hasAttributes());
        }
    }

    // Children are visited only while this node is unmodified, and the scan stops at the first
    // modified descendant.
    if (!modified) {
        int childCount = node.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (hasModifiedItem((DefaultMutableTreeNode) node.getChildAt(i), localChanges)) {
                return true;
            }
        }
    }

    return modified;
}

public boolean checkAllResolved() {
    // Clears any filter first, which rebuilds the model, so items hidden by the filter are checked
    // too.
    setFilter((merge.NodeFilter)null);
    TreePath rootPath = new TreePath(rootNode);
    int childCount = rootNode.getChildCount();
    for (int i = 0; i < childCount; i++) {
        if (!checkResolved((DefaultMutableTreeNode) rootNode.getChildAt(i), rootPath)) {
            return false;
        }
    }
    return true;
}

private boolean checkResolved(DefaultMutableTreeNode node, TreePath parentPath) {
    Object userObject = node.getUserObject();
    // Check item itself
    if (userObject instanceof ActionNode) {
        ActionNode item = (ActionNode) userObject;
        // A conflict record with no solution, or with a solution whose choice is 0, counts as
        // unresolved; nodes with no record always pass.
        boolean unresolved = (item.getRecord() != null &&
                             (item.getSolution() == null ||
                              item.getSolution().getChoice() == 0));
        // Focus unresolved item
        if (unresolved) {
            // The first unresolved item is revealed, selected and scrolled into view, and the
            // whole check stops there.
            this.expandPath(parentPath);
            TreePath treePath = parentPath.pathByAddingChild(node);
            this.setSelectionPath(treePath);
            this.scrollPathToVisible(treePath);	
            return false;
        } 
    }

    // Check its children
    Enumeration children = node.children();
    if (children != null) {
        // The path grows by one node per level, so the path selected on failure matches the node's
        // real position.
        TreePath path = parentPath.pathByAddingChild(node);
        while (children.hasMoreElements()) {
            if (!checkResolved((DefaultMutableTreeNode) children.nextElement(), path)) {
                return false;
            }
        }
    }

    return true;
}

Icon iconFor(ActionNode item) {
    Icon icon = null;
    VersionedItem localChange;
    // The local change's icon wins; icons based on directory or extension are used only when there
    // is no change or it gives no icon.
    if ((localChange = item.getChange()) != null) {
        icon = FileSyncManager.iconFor(localChange);
    }

    if (icon == null) {
        if (item.isDirectory()) {
            // The directory icon is fetched once: a temp file path is turned into a directory, the
            // system icon is read, and the directory is deleted. On failure it stays null and is
            // retried on the next call.
            if (directoryIcon == null) {
                try {
                    File dir = File.createTempFile("vptw", "");
                    dir.delete();
                    dir.mkdirs();
                    directoryIcon = FileSyncManager.systemIconOf(dir);
                    dir.delete();
                }
                catch (Exception e) {
                    Logger.error(e);
                }
            }
            icon = directoryIcon;
        }
        else {
            String extension;
            String fileName = item.getCurrentName();
            // The extension keeps its dot, so report.txt gives .txt, and a name with no dot gives
            // the empty key, so all such files share one icon.
            int extensionIndex = fileName.lastIndexOf('.');
            if (extensionIndex == -1) {
                extension = "";
            }
            else {
                extension = fileName.substring(extensionIndex);
            }

            // A cached icon skips the temp file; the map itself is created on first use.
            if (iconsByExtension != null) icon = iconsByExtension.get(extension);
            else iconsByExtension = new HashMap<>();

            if (icon == null) {
                try {
                    // A temp file with the same suffix is created so the system icon for that
                    // extension can be read and cached, then the file is deleted; on IOException
                    // nothing is cached and the icon stays null.
                    File temp = File.createTempFile("vptw", extension);
                    temp.createNewFile();
                    icon = FileSyncManager.systemIconOf(temp);
                    iconsByExtension.put(extension, icon);
                    temp.delete();
                }
                catch (IOException e) {
                    Logger.error(e);
                }
            }
        }
    }

    return icon;
}

public void applyToSelection(ConflictPanel3 panel) {
    // Passes null when nothing is selected or the selected node holds no ActionNode.
    panel.setConflict(getSelectedItem());
}

private DefaultMutableTreeNode getSelectedNode() {
    TreePath path = this.getSelectionPath();
    if (path != null) {
        return (DefaultMutableTreeNode) path.getLastPathComponent();
    }

    return null;
}

private ActionNode getSelectedItem() {
    TreePath path = this.getSelectionPath();
    if (path != null) {
        return getItem((DefaultMutableTreeNode) path.getLastPathComponent());
    }

    return null;
}

/**
 * Null for a null node or a node whose user object is not an ActionNode, which is why the four
 * private can checks return false for such nodes.
 */
private ActionNode getItem(DefaultMutableTreeNode node) {
    if (node != null) {
        Object userObject = node.getUserObject();
        if (userObject instanceof ActionNode) {
            return (ActionNode) userObject;
        }
    }

    return null;
}

/**
 * Forward order: the selection's descendants, then the later siblings of the selection and of each
 * ancestor with their subtrees, then a full pass from the root that wraps around and can return
 * the selection itself. Example: root children x and y, x holding x1 and x2, x1 selected: x1's
 * children, then x2, then y, then the root pass.
 */
private TreePath findNextMatch(NodeFilter filter) {
    DefaultMutableTreeNode selectedNode = getSelectedNode();
    if (selectedNode != null) {
        // Search its descendants;
        int childCount = selectedNode.getChildCount();
        for (int i = 0; i < childCount; i++) {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode) selectedNode.getChildAt(i);
            TreePath match;
            if ((match = findMatch(child, false, filter)) != null) {
                return match;
            }
        }

        // Search its siblings and its parent's children next
        DefaultMutableTreeNode sel = selectedNode;
        DefaultMutableTreeNode parent = (DefaultMutableTreeNode) sel.getParent();
        while (parent != null) {
            childCount = parent.getChildCount();
            // Starting at the index after sel skips the branch already searched, sel included.
            for (int i = parent.getIndex(sel) + 1; i < childCount; i++) {
                DefaultMutableTreeNode child = (DefaultMutableTreeNode) parent.getChildAt(i);
                TreePath match;
                if ((match = findMatch(child, false, filter)) != null) {
                    return match;
                }
            }
            sel = parent;
            parent = (DefaultMutableTreeNode) sel.getParent();
        }
    }

    // Search for next from the rootNode
    TreePath match;
    // Reached when nothing after the selection matches or nothing is selected; the root node
    // itself is also offered to the filter.
    if ((match = findMatch(rootNode, false, filter)) != null) {
        return match;
    }

    // Let's give up
    return null;
}

/**
 * Mirrors findNextMatch backwards: at each level the earlier siblings are searched last child
 * first, then the ancestor itself, and finally a backward pass from the root; the selection's own
 * descendants are not searched before that pass.
 */
private TreePath findPreviousMatch(NodeFilter filter) {
    DefaultMutableTreeNode selectedNode = getSelectedNode();
    if (selectedNode != null) {
        int childCount;
        // Walk up the hierarchy, scanning the earlier siblings at each level
        DefaultMutableTreeNode sel = selectedNode;
        DefaultMutableTreeNode parent = (DefaultMutableTreeNode) sel.getParent();
        while (parent != null) {
            // Here childCount holds the selection's index, so the loop covers only the siblings
            // before it.
            childCount = parent.getIndex(sel);
            for (int i = childCount - 1; i >= 0; i--) {
                DefaultMutableTreeNode child = (DefaultMutableTreeNode) parent.getChildAt(i);
                TreePath match;
                if ((match = findMatch(child, true, filter)) != null) {
                    return match;
                }
            }
            // If the parent matches then select it
            // rather than look farther back
            if (filter.accepts(parent)) {
                return new TreePath(parent.getPath());
            }
            sel = parent;
            parent = (DefaultMutableTreeNode) sel.getParent();
        }
    }

    // Search for previous from the rootNode
    TreePath match;
    if ((match = findMatch(rootNode, true, filter)) != null) {
        return match;
    }

    // Let's give up
    return null;
}

/**
 * Forward is pre-order, node before its children; backwards visits children last to first before
 * the node, the exact reverse of pre-order. Returns the full path of the first accepted node, or
 * null.
 */
private TreePath findMatch(DefaultMutableTreeNode node, boolean backwards,
                           NodeFilter filter) {
    if (backwards) {
        // Scan children backwards first
        int childCount = node.getChildCount();
        if (childCount > 0) {
            for (int i = childCount - 1; i >= 0; i--) {
                DefaultMutableTreeNode child = (DefaultMutableTreeNode) node.getChildAt(i);
                TreePath match;
                if ((match = findMatch(child, backwards, filter)) != null) {
                    return match;
                }
            }
        }
    }

    if (filter.accepts(node)) {
        // If this node matches, use it
        return new TreePath(node.getPath());
    }

    // Scan children 
    if (!backwards) {
        Enumeration enumeration = node.children();
        if (enumeration != null) {
            while (enumeration.hasMoreElements()) {
                DefaultMutableTreeNode child = (DefaultMutableTreeNode) enumeration.nextElement();
                TreePath match;
                if ((match = findMatch(child, backwards, filter)) != null) {
                    return match;
                }
            }
        }
    }

    return null;
}

/**
 * Needs a record with a non-zero conflict type and no solution at all; unlike checkResolved, a
 * solution with choice 0 counts as resolved here.
 */
boolean hasUnresolvedConflict(DefaultMutableTreeNode node) {
    Object userObject = node.getUserObject();
    if (userObject instanceof ActionNode) {
        ActionNode item = (ActionNode) userObject;
        ConflictInfo collision = item.getRecord();
        return (collision != null && collision.getConflictType() != 0 &&
                item.getSolution() == null);
    }
    return false;
}

/**
 * A conflict record alone is not enough: the item must also have a local change, and then either
 * actions on that change or a record make it modified.
 */
boolean isModified(DefaultMutableTreeNode node) {
    Object userObject = node.getUserObject();
    if (userObject instanceof ActionNode) {
        ActionNode item = (ActionNode) userObject;
        VersionedItem localChanges = item.getChange();
        if (localChanges != null) {
            if (localChanges.hasActions()) return true;
            if (item.getRecord() != null) return true;
        }
    }
    return false;
}

/**
 * Each check builds a fresh StatusRules and is false for a node without an ActionNode, including
 * the null node passed when nothing is selected.
 */
private boolean canOverwrite(DefaultMutableTreeNode node) {
    ActionNode item = getItem(node);
    if (item != null) return new StatusRules().isUnversioned(item);
    return false;
}

private boolean canRevert(DefaultMutableTreeNode node, boolean recursively) {
    ActionNode item = getItem(node);
    if (item != null) return new StatusRules().isAddable(item, recursively);
    return false;
}

private boolean canReset(DefaultMutableTreeNode node) {
    ActionNode item = getItem(node);
    if (item != null) return new StatusRules().hasParent(item);
    return false;
}

private boolean canRename(DefaultMutableTreeNode node) {
    ActionNode item = getItem(node);
    if (item != null) return new StatusRules().isAdded(item);
    return false;
}

/**
 * Every menu action, bulk or selected action and selection change ends here, so the page list
 * re-reads this tree's state.
 */
final void fireUpdate() {
    viewContext.getPageList().update(this);
}

public boolean canOverwrite() {
    DefaultMutableTreeNode node = getSelectedNode();
    return canOverwrite(node);
}

/**
 * Non-recursive, whereas the popup menu's Revert check is recursive.
 */
public boolean canRevert() {
    DefaultMutableTreeNode node = getSelectedNode();
    return canRevert(node, false);
}

public boolean canReset() {
    DefaultMutableTreeNode node = getSelectedNode();
    return canReset(node);
}

/**
 * Scans the whole tree from the root, not the selection, and is true as soon as any node can be
 * overwritten.
 */
public boolean canOverwriteSelected() {
    return hasOverwritableIn(rootNode);
}

private boolean hasOverwritableIn(DefaultMutableTreeNode node) {
    if (canOverwrite(node)) return true;
    int childCount = node.getChildCount();
    for (int i = 0; i < childCount; i++) {
        if (hasOverwritableIn((DefaultMutableTreeNode) node.getChildAt(i))) {
            return true;
        }
    }
    return false;
}

/**
 * Same whole-tree scan, using the non-recursive revert check.
 */
public boolean canRevertSelected() {
    return hasRevertableIn(rootNode);
}

private boolean hasRevertableIn(DefaultMutableTreeNode node) {
    if (canRevert(node, false)) return true;
    int childCount = node.getChildCount();
    for (int i = 0; i < childCount; i++) {
        if (hasRevertableIn((DefaultMutableTreeNode) node.getChildAt(i))) {
            return true;
        }
    }
    return false;
}

public boolean canResetSelected() {
    return hasResettableIn(rootNode);
}

private boolean hasResettableIn(DefaultMutableTreeNode node) {
    if (canReset(node)) return true;
    int childCount = node.getChildCount();
    for (int i = 0; i < childCount; i++) {
        if (hasResettableIn((DefaultMutableTreeNode) node.getChildAt(i))) {
            return true;
        }
    }
    return false;
}

/**
 * Because the search wraps to a full pass from the root, this is true whenever any node in the
 * tree passes ChangeNodeFilter, the selection included.
 */
public boolean canSelectNext() {
    NodeFilter changeFilter = new ChangeNodeFilter(this);
    return (findNextMatch(changeFilter) != null);
}

public boolean canSelectPrevious() {
    NodeFilter changeFilter = new ChangeNodeFilter(this);
    return (findPreviousMatch(changeFilter) != null);
}

/**
 * Same as canSelectNext but with ConflictNodeFilter.
 */
public boolean canSelectNextChange() {
    NodeFilter unresolvedConflictFilter =
        new ConflictNodeFilter(this);
    return (findNextMatch(unresolvedConflictFilter) != null);
}

public boolean canSelectPreviousChange() {
    NodeFilter unresolvedConflictFilter =
        new ConflictNodeFilter(this);
    return (findPreviousMatch(unresolvedConflictFilter) != null);
}

/**
 * Moves the selection to the next ChangeNodeFilter match, expands its parent and scrolls to it;
 * when false, the selection is left as it was.
 */
public boolean hasNextConflict() {
    NodeFilter changeFilter = new ChangeNodeFilter(this);
    TreePath nextPath = findNextMatch(changeFilter);
    if (nextPath != null) {
        super.setSelectionPath(nextPath);
        super.expandPath(nextPath.getParentPath());
        super.scrollPathToVisible(nextPath);
        return true;
    }
    else {
        return false;
    }
}

/**
 * Backward counterpart of hasNextConflict, also moving the selection.
 */
public boolean hasPreviousConflict() {
    NodeFilter changeFilter = new ChangeNodeFilter(this);
    TreePath prevPath = findPreviousMatch(changeFilter);
    if (prevPath != null) {
        super.setSelectionPath(prevPath);
        super.expandPath(prevPath.getParentPath());
        super.scrollPathToVisible(prevPath);
        return true;
    }
    else {
        return false;
    }
}

/**
 * ConflictNodeFilter counterpart of hasNextConflict, also moving the selection.
 */
public boolean hasNextChange() {
    NodeFilter unresolvedConflictFilter =
        new ConflictNodeFilter(this);
    TreePath nextPath = findNextMatch(unresolvedConflictFilter);
    if (nextPath != null) {
        super.setSelectionPath(nextPath);
        super.expandPath(nextPath.getParentPath());
        super.scrollPathToVisible(nextPath);
        return true;
    }
    else {
        return false;
    }
}

public boolean hasPreviousChange() {
    NodeFilter unresolvedConflictFilter =
        new ConflictNodeFilter(this);
    TreePath prevPath = findPreviousMatch(unresolvedConflictFilter);
    if (prevPath != null) {
        super.setSelectionPath(prevPath);
        super.expandPath(prevPath.getParentPath());
        super.scrollPathToVisible(prevPath);
        return true;
    }
    else {
        return false;
    }
}


/**
 * Applies the action to every descendant of the root, parent before children, then refreshes once
 * at the end.
 */
public void overwriteAll() {
    overwriteAllIn(rootNode);
    fireUpdate();
}

private void overwriteAllIn(DefaultMutableTreeNode node) {
    int childCount = node.getChildCount();
    for (int i = 0; i < childCount; i++) {
        DefaultMutableTreeNode child = (DefaultMutableTreeNode) node.getChildAt(i);
        overwriteItem(getItem(child));
        overwriteAllIn(child);
    }
}

/**
 * Same traversal as overwriteAll, using revertItem.
 */
public void revertAll() {
    revertAllIn(rootNode);
    fireUpdate();
}

private void revertAllIn(DefaultMutableTreeNode node) {
    int childCount = node.getChildCount();
    for (int i = 0; i < childCount; i++) {
        DefaultMutableTreeNode child = (DefaultMutableTreeNode) node.getChildAt(i);
        revertItem(getItem(child));
        revertAllIn(child);
    }
}

/**
 * Same traversal as overwriteAll, using resetItem.
 */
public void resetAll() {
    resetAllIn(rootNode);
    fireUpdate();
}

private void resetAllIn(DefaultMutableTreeNode node) {
    int childCount = node.getChildCount();
    for (int i = 0; i < childCount; i++) {
        DefaultMutableTreeNode child = (DefaultMutableTreeNode) node.getChildAt(i);
        resetItem(getItem(child));
        resetAllIn(child);
    }
}

/**
 * Acts only on the selected node's item, then refreshes.
 */
public void overwriteSelected() {
    overwriteItem(getSelectedItem());
    fireUpdate();
}

public void revertSelected() {
    revertItem(getSelectedItem());
    fireUpdate();
}

public void resetSelected() {
    resetItem(getSelectedItem());
    fireUpdate();
}

void overwriteItem(ActionNode item) {
    new StatusRules().markAdded(item);
}

void revertItem(ActionNode item) {
    new StatusRules().markDeleted(item);
}

/**
 * Delegates to the NameValidator, passing this tree.
 */
void renameItem(ActionNode item) {
    actions.validate(item, this);
}

void resetItem(ActionNode item) {
    new StatusRules().clearMark(item);
}

/**
 * Rebuilds only when the new filter differs by equals; the new model replaces rootNode, so the old
 * expansion state is gone and the tree is expanded again.
 */
public void setFilter(merge.NodeFilter filter) {
    if ((this.filter == null) ? (filter != null) :
            !this.filter.equals(filter)) {

        this.filter = filter;
        // With no change set, filteredNames stays null even when a filter is set.
        if (this.filter != null && source.getChangeSetInfo() != null) {
            filteredNames = new HashSet<>();
            collectVisibleNames(source.getChangeSetInfo().getChildren(),
                    filteredNames);
        } else filteredNames = null;

        this.createModel();
        this.expandAll(rootNode);
    }
}

/**
 * Collects the names of the items that match the filter or contain a match.
 */
private boolean collectVisibleNames(ActionNode[] items,
                                    Collection<String> names) {
    boolean collected = false;
    if (items != null) {
        for (ActionNode item : items) {
            // The recursion comes first in the condition, so children are always visited and their
            // names gathered even when this item matches too; an item is added when it or any
            // descendant matches. Example: directory d holding f, with only f matching, gives f
            // and d.
            if (collectVisibleNames(item.getChildren(), names) ||
                    filter.matches(item)) {
                names.add(item.getName());
                collected = true;
            }
        }
    }
    return collected;
}

/**
 * Keeps only items whose name is in filteredNames, then sorts with ItemComparator. Matching is by
 * name alone, so any item sharing a name with a matching item is kept. Example: items A, B, C with
 * names {B}: A and C are collected and then removed, leaving B.
 */
ActionNode[] filterItems(ActionNode[] items) {
    if (filter != null && items != null) {
        List filtered = null;
        int total = items.length;
        for (int i = 0; i < total; i++) {
            ActionNode item = items[i];
            if (filteredNames.contains(item.getName())) continue;
            if (filtered == null) filtered = new ArrayList();
            filtered.add(item);
        }

        if (filtered != null) {
            // Items have been filtered out: return null if none are left,
            // otherwise a reduced array
            if (total == filtered.size()) {
                items = null;
            } else {
                ArrayList al = new ArrayList(Arrays.asList(items));
                al.removeAll(filtered);
                items = (ActionNode[]) al.toArray(new ActionNode[al.size()]);
            }
        }
    }

    if (items != null && items.length > 1) {
        // Arrays.sort works in place, so when nothing was removed the caller's own array is
        // reordered.
        Arrays.sort(items, new ItemComparator(this));
    }
    return items;
}

}
