/*
 * Swing tree that shows a project's files and folders and is the view of a panel whose controller
 * carries out the user's commands. The constructor sets up the model, renderer, selection model,
 * and mouse and key listeners, and it adds drag and drop when the controller allows editing. The
 * popup menu, listeners and drop handler all pass user choices back to that controller. The tree
 * also saves its state as lists of item descriptions, so expanded and selected nodes can be found
 * again by name after the model is rebuilt. It keeps a refreshing flag and a cached label for
 * other classes to read.
 */
package app.filetree2;

import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSource;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import app.config.AppSettings;
import app.diagram7.TreeState;
import app.i18n.LanguageManager;
import app.util.Logger;
import app.altalix.IconLoader;
import app.sync2.TeamworkManager;

public class FileTree2 extends JTree
{
    /**
     * The panel this tree reports to: every action listener, the key listener and the drop handler
     * call back into it, and its canEdit answer decides whether editing entries and drag and drop
     * are offered.
     */
    final FileTreePanel controller;
    /**
     * Set only by setRootFolder, so it stays null until that is called; the drop handler builds
     * its FileSyncManager moves on it.
     */
    Project2 rootFolder;

    private static final int dragActionMove = DnDConstants.ACTION_MOVE;

    /**
     * Flavor for drops that carry a text/uri-list string, read by the drop handler; it is assigned
     * by the initializer block below each time a tree is constructed.
     */
    static DataFlavor uriListFlavor;

    /**
     * True while saved state is being applied; StateRestorer raises it and then puts back the
     * value it found, and other code reads it through isRefreshing.
     */
    private boolean refreshing;

    /** The name of the project tree. */
    public static final String treeName = "TWFileTree";

    /**
     * Current model, replaced together with its root node by setRootFolder; findNode,
     * findPathByNames and the collapse guard in setExpandedState all read its root.
     */
    ProjectTreeModel treeModel;

    /**
     * Built on first use by getLabel and kept until clearCachedLabel empties it; setRootFolder
     * empties it so the new project's name is used.
     */
    private String cachedLabel;

    {
        try {
            uriListFlavor
                = new DataFlavor("text/uri-list;class=java.lang.String");
        }
        catch (ClassNotFoundException ccfe) {
            // A failure is only logged and construction goes on, leaving the flavor without a new
            // value.
            Logger.error(ccfe);
        }
    }

    /**
     * Constructor.
     */
    public FileTree2(FileTreePanel controller)
    {
        this.controller = controller;
        // The root is shown without a handle, and setExpandedState below refuses to collapse it,
        // so the user cannot fold the project node away.
        setRootVisible(true);
        setShowsRootHandles(false);
        setRowHeight(18);
        setCellRenderer(new NodeCellRenderer(this));
        // setRootFolder later replaces this model with a fresh one built the same way.
        setModel(treeModel = new ProjectTreeModel(this, new FolderNode(this)));
        setSelectionModel(new SelectionModel());
        updateUiIfNeeded();
        addListeners();

        // Drag and drop is set up only here, at construction, so a later change in the
        // controller's canEdit answer neither adds nor removes it.
        if (controller.canEdit())
            enableDragAndDrop();
    }

    private void updateUiIfNeeded()
    {
        AppSettings app = AppSettings.getInstance();
        // A FileTreeRefresher is queued only when the settings report isVpActive; invokeLater runs
        // its updateUI after the events already queued, not at once.
        if (app.isVpActive())
            SwingUtilities.invokeLater(new FileTreeRefresher(this));
    }

    private void addListeners()
    {
        addMouseListener(new TreeMouseAdapter(this));
        addKeyListener(new TreeKeyListener(this));
    }

    /**
     * Returns true only for a popup trigger on an enabled tree, and in that case shows the menu;
     * TreeMouseAdapter calls it on both press and release and does its own click handling only
     * when it returns false.
     */
    boolean showPopupMenu(MouseEvent event)
    {
        boolean result = false;
        if (event.isPopupTrigger() && isEnabled()) {
            result = true;

            int x = event.getX();
            int y = event.getY();
            TreePath path = getPathForLocation(x, y);
            // A right-click on empty space clears the selection, on an unselected row selects only
            // that row, and on a selected row keeps a multi-selection, so the menu acts on what is
            // highlighted.
            if (path == null)
                clearSelection();
            else
                if (!isPathSelected(path))
                    setSelectionPath(path);
            LanguageManager lang = LanguageManager.getInstance();
            JPopupMenu menu = new JPopupMenu();


            // Rename and Delete are enabled only when the clicked node is an ItemNode; empty space
            // or a node of another type leaves them greyed out.
            boolean haveSelection = false;
            if (path!=null)
            {
                Object o = path.getLastPathComponent();
                if (o instanceof ItemNode)
                    haveSelection = true;
            }

            // The editing entries appear only when the controller allows editing, while Show in
            // Folder is added in every case.
            if (controller.canEdit()) {
                // The Rename item is driven by RefreshAction, whose handler calls the controller's
                // renameSelected.
                JMenuItem editItem
                      = createMenuItem(lang.translate("Rename..."),
                                       "icons/toolbar/empty.gif",
                                       new RefreshAction(this));
                menu.add(editItem);
                editItem.setEnabled(haveSelection);

                menu.add(createMenuItem(lang.translate("Add File/Folder..."),
                                        "icons/toolbar/Add.png",
                                        new AddAction(this)));
                menu.add(createMenuItem(lang.translate("New Folder..."),
                                        "icons/toolbar/NewFolder.png",
                                        new NewFolderAction(this)));

                JMenuItem deleteItem = createMenuItem(lang.translate("Delete"),
                                        "icons/toolbar/Remove.png",
                                        new DeleteAction(this));
                menu.add(deleteItem);
                deleteItem.setEnabled(haveSelection);

                menu.addSeparator();

                menu.add(createMenuItem(lang.translate("Commit..."),
                                        "icons/teamworkserver/CheckIn.png",
                                        new CommitAction(this)));
                menu.add(createMenuItem(lang.translate("Revert..."),
                                        "icons/teamworkserver/Revert.png",
                                        new RevertAction(this)));
            }
            menu.add(createMenuItem(lang.translate("Show in Folder"),
                                    "icons/toolbar/CloseFolder.png",
                                    new ShowInFolderAction(this)));


            menu.show(event.getComponent(), x, y);
        }
        return result;
    }

    private JMenuItem createMenuItem(String text, String iconResource,
                                     ActionListener listener)
    {
        JMenuItem item = new JMenuItem(text);
        // A null resource leaves the item without an icon.
        if (iconResource!=null)
            item.setIcon(IconLoader.load(iconResource));
        item.addActionListener(listener);
        return item;
    }


    /**
     * Drags start through DragStarter and drops land in TreeDropHandler, and both are limited to
     * the move action.
     */
    private void enableDragAndDrop()
    {
        // Create default recognizer for move operations.
        DragSource source = DragSource.getDefaultDragSource();
        source.createDefaultDragGestureRecognizer(this, dragActionMove,
                                                  new DragStarter(this));

        DropTarget dropTarget = new DropTarget(this, dragActionMove,
                                               new TreeDropHandler(this));
        setDropTarget(dropTarget);
    }

    /**
     * Return the folder node at the given location: the node itself for a
     * project or folder, the parent node for a file.
     */
    FileNode2 getNodeAt(int x, int y)
    {
        FileNode2 result = null;
        TreePath path = getPathForLocation(x, y);
        if (path != null) {
            Object o = path.getLastPathComponent();
            // Empty space, a node that is not a FileNode2, or a user object that is neither a
            // Project2 nor a VersionedItem gives null, and the drop handler then moves nothing.
            if (o instanceof FileNode2) {
                FileNode2 node = (FileNode2) o;
                Object u = node.getUserObject();
                if (u instanceof Project2) {
                    result = node;
                }
                else if (u instanceof VersionedItem) {
                    VersionedItem item = (VersionedItem) u;
                    if (item.isFolder()) {
                        result = node;
                    }
                    else {
                        item.getParent();
                        // For a file, its parent tree node is returned, so a drop onto a file
                        // lands in the folder that holds it.
                        result = (FileNode2) node.getParent();
                    }
                }
            }
        }
        return result;
    }

    /**
     * Set the root folder.
     * @param rootFolder Project2
     */
    public void setRootFolder(Project2 rootFolder)
    {
        this.rootFolder = rootFolder;
        // Clearing the label first makes the next getLabel call build it from the controller's
        // current project.
        clearCachedLabel();
        // A new model with a fresh root node drops all expansion and selection; a caller that
        // wants them back can call saveState before and restoreStateLater after.
        setModel(treeModel = new ProjectTreeModel(this, new FolderNode(this)));

        updateUiIfNeeded();
    }

    /**
     * Return the selected item.
     * @return VersionedItem
     */
    public VersionedItem getSelectedItem()
    {
        VersionedItem result = null;
        // Only the first selected path is examined, and a node whose user object is not a
        // VersionedItem gives null.
        TreePath path = getSelectionPath();
        if (path != null) {
            DefaultMutableTreeNode node
                  = (DefaultMutableTreeNode) path.getLastPathComponent();
            Object userObject = node.getUserObject();
            if (userObject instanceof VersionedItem) {
                result = (VersionedItem) userObject;
            }
        }
        return result;
    }

    /**
     * Return the selected items.
     * @return VersionedItem[]
     */
    public VersionedItem[] getSelectedItems()
    {
        // Returns null, never an empty array, when nothing is selected or no selected node holds a
        // VersionedItem, so callers must test for null.
        TreePath[] paths = getSelectionPaths();
        if (paths != null) {
            List itemList = new ArrayList();
            for (int i = 0, count = paths.length; i < count; i++) {
                TreePath path = paths[i];
                DefaultMutableTreeNode node
                      = (DefaultMutableTreeNode) path.getLastPathComponent();
                Object userObject = node.getUserObject();
                if (userObject instanceof VersionedItem)
                    itemList.add(userObject);
            }
            if (!itemList.isEmpty()) {
                VersionedItem[] files = new VersionedItem[itemList.size()];
                itemList.toArray(files);
                return files;
            }
        }

        return null;
    }

    /**
     * Select the specified items.
     * @param items VersionedItem[]
     * @param scroll boolean
     */
    public void selectItems(VersionedItem[] items, boolean scroll)
    {
        // Each item is looked up with a full search of the tree.
        List paths = new ArrayList();
        // Items with no node are skipped; if none is found the old selection stays, and with
        // scroll set the view moves to the last item found.
        for (int i = 0; i < items.length; i++) {
            DefaultMutableTreeNode node
                = findNode((DefaultMutableTreeNode)treeModel.getRoot(),
                           items[i]);
            if (node!=null)
                paths.add(new TreePath(node.getPath()));
        }
        if (!paths.isEmpty()) {
            TreePath[] treePaths = new TreePath[paths.size()];
            paths.toArray(treePaths);
            setSelectionPaths(treePaths);
            if (scroll)
                scrollPathToVisible(treePaths[treePaths.length-1]);
        }
    }

    /**
     * At each level all direct children are compared before any is searched deeper, so a match
     * directly under node beats an equal item further down. Matching uses target.equals, and the
     * node passed in is never compared itself.
     */
    private DefaultMutableTreeNode findNode(DefaultMutableTreeNode node,
                                            Object target)
    {
        // first pass through the children,
        // then recurse into the children

        int count = node.getChildCount();
        for (int i=0; i<count; i++) {
            DefaultMutableTreeNode child
              = (DefaultMutableTreeNode)node.getChildAt(i);
            Object o = child.getUserObject();
            if (target.equals(o)) {
                return child;
            }
        }

        for(int i=0; i<count; i++) {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode)
                node.getChildAt(i);
            DefaultMutableTreeNode result = findNode(child, target);
            if (result!=null) return result;
        }

        return null;
    }



    /**
     * Schedule a task to restore tree state, reselecting and reexpanding
     * items.
     * @param state TreeState
     */
    public void restoreStateLater(TreeState state)
    {
        StateRestorer restorer = new StateRestorer(this, state);
        // invokeLater runs the restorer on the event thread after the events already queued.
        SwingUtilities.invokeLater(restorer);
    }


    /**
     * Set whether the tree is being refreshed.
     * @param refreshing Whether the tree is being repopulated.
     */
    protected void setRefreshing(boolean refreshing)
    {
        this.refreshing = refreshing;
    }

    /**
     * Returns true if the tree is being refreshed.
     * @return boolean
     */
    public boolean isRefreshing()
    {
        return refreshing;
    }


    /**
     * Store the expanded and selected paths, as item descriptions, in the
     * given state.
     * @param state TreeState
     */
    public void saveState(TreeState state)
    {
        // save expanded paths
        TreePath[] paths = getAllPaths();
        if (paths != null) {
            ArrayList nameList = new ArrayList();
            for (int i = 0; i < paths.length; i++) {
                String[] names = toNames(paths[i]);
                if (names != null)
                    nameList.add(names);
            }
            String[][] namePaths = new String[nameList.size()][];
            nameList.toArray(namePaths);
            state.setExpandedPaths(namePaths);
        }
        else {
            // A collapsed root makes getAllPaths return null, and that is stored as null rather
            // than as an empty array.
            state.setExpandedPaths((String[][]) null);
        }

        // save selected paths
        paths = getSelectionPaths();
        if (paths != null) {
            ArrayList nameList = new ArrayList();
            for (int i = 0; i < paths.length; i++) {
                String[] names = toNames(paths[i]);
                if (names != null)
                    nameList.add(names);
            }
            String[][] namePaths = new String[nameList.size()][];
            nameList.toArray(namePaths);
            state.setSelectedPaths(namePaths);
        }
        else {
            state.setSelectedPaths((String[][]) null);
        }
    }

    /**
     * Return the expanded paths, starting with the root, or null if the
     * root is collapsed.
     * @return TreePath[]
     */
    public TreePath[] getAllPaths()
    {
        // The order is depth first: the root, then each expanded child followed by its own
        // expanded descendants. For example, with A, A/B and C expanded, the result is root, A,
        // A/B, C.
        Object root = getModel().getRoot();
        TreePath rootPath = new TreePath(new Object[] {root});
        if (isExpanded(rootPath)) {
            ArrayList pathList = new ArrayList();
            pathList.add(rootPath);
            TreePath[] paths = getDescendantPaths(rootPath);
            if (paths != null) {
                for (int i = 0; i < paths.length; i++)
                    pathList.add(paths[i]);
            }
            TreePath[] completePaths = new TreePath[pathList.size()];
            pathList.toArray(completePaths);
            return completePaths;
        }
        return null;
    }

    /**
     * Return the expanded descendant paths of the specified path, or null
     * if there are none.
     * @param path TreePath
     * @return TreePath[]
     */
    protected TreePath[] getDescendantPaths(TreePath path)
    {
        ArrayList paths = null;
        Object lastComponent = path.getLastPathComponent();
        if (lastComponent instanceof TreeNode) {
            Enumeration children = ((TreeNode) lastComponent).children();
            while (children.hasMoreElements()) {
                TreePath childPath = path.pathByAddingChild(children.nextElement());
                // Recursion goes only into expanded children, so nodes under a collapsed child are
                // left out.
                if (isExpanded(childPath)) {
                    if (paths == null)
                        paths = new ArrayList();
                    paths.add(childPath);
                    TreePath[] descendantPaths = getDescendantPaths(childPath);
                    if (descendantPaths != null) {
                        for (int i = 0; i < descendantPaths.length; i++)
                            paths.add(descendantPaths[i]);
                    }
                }
            }
        }
        TreePath[] completePaths = null;
        if (paths != null) {
            completePaths = new TreePath[paths.size()];
            paths.toArray(completePaths);
        }
        return completePaths;
    }


    /**
     * Follow the names below the root as far as they match; return the path
     * of the deepest matched node, or null if none matched.
     */
    TreePath findPathByNames(String[] names)
    {
        TreePath result = null;
        // names[0] stands for the root and is skipped, and matching starts at names[1]. For {root,
        // src, Main.java} the walk finds the child described "src" and then its child "Main.java".
        // If "Main.java" is missing it returns the path to "src". A null or single-element array
        // gives null, so the root alone is never returned.
        if (names!=null && names.length>1) {
            DefaultMutableTreeNode found = null;
            DefaultMutableTreeNode current = (DefaultMutableTreeNode) treeModel.getRoot();
            for (int nodeIndex = 0;
                 current != null && nodeIndex + 1 < names.length;
                 nodeIndex++) {
              DefaultMutableTreeNode member = null;
              String name = names[nodeIndex + 1];
              // A null name, or no matching child, sets current to null and ends the walk, keeping
              // the deepest node found so far.
              if (name != null) {
                int count = current.getChildCount();
                for (int i = 0; i < count; i++) {
                  DefaultMutableTreeNode node
                      = (DefaultMutableTreeNode) current.getChildAt(i);
                  Object o = node.getUserObject();
                  if (o instanceof VersionedItem) {
                    // The first child whose description equals the name wins, so among siblings
                    // with equal descriptions the earliest one is chosen.
                    if (name.equals(((VersionedItem) o).getDescription())) {
                      found = node;
                      member = node;
                      break;
                    }
                  }
                }
              }
              current = member;
            }
            if (found!=null)
                result = new TreePath(found.getPath());
        }
        return result;
    }

    private String[] toNames(TreePath path)
    {
        Object[] nodes = path.getPath();
        int count = nodes.length;
        String[] names = new String[count];
        for (int i = 0; i < count; i++) {
            DefaultMutableTreeNode member
                = (DefaultMutableTreeNode)nodes[i];

            String itemDescription = null;
            Object object = member.getUserObject();
            // A node whose user object is not a VersionedItem gets a null entry. At index 0 this
            // does no harm, because findPathByNames skips that entry, but deeper down it stops the
            // walk there.
            if (object instanceof VersionedItem) {
                VersionedItem item = (VersionedItem) object;
                itemDescription = item.getDescription();
            }
            names[i] = itemDescription;
        }
        return names;
    }


    /**
     * Clear the cached label.
     */
    public void clearCachedLabel()
    {
        cachedLabel = null;
    }

    final String getLabel()
    {
        // Built once from the controller's project and teamwork manager, then reused until
        // clearCachedLabel is called.
        if (cachedLabel==null)
            cachedLabel = buildLabel(controller.getProject(),
                                     controller.getTeamworkManager());
        return cachedLabel;
    }

    public static String buildLabel(app.project.Project2 currentProject,
                                    TeamworkManager teamManager)
    {
        // The label starts as the project's display name, so currentProject must not be null. The
        // bracketed suffix is added only when userText is non-null.
        String name = currentProject.getDisplayName();
        String userText = null;
        if (userText != null) {
            if (name == null)
                name = "";
            name += " [" + userText + "]";
        }
        return name;
    }

    // The root cannot be collapsed.
    @Override
    protected void setExpandedState(TreePath path, boolean state) {
        boolean doit = true;
        // Only a collapse request for the one-element path whose node is the model root is
        // dropped; every expansion, and every other path, is passed to JTree. This applies to
        // collapses from clicks, keys and code alike.
        if (path.getPathCount() == 1) {
          Object o = path.getLastPathComponent();
          if (o == treeModel.getRoot())
          {
            if (!state)
              doit = false;
          }
        }
        if (doit)
            super.setExpandedState(path, state);

    }


}
