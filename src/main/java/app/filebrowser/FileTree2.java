/*
 * A file tree over a FileBrowserPanel that shows repository files, turns selections into transfer
 * bundles, and routes drops and pastes back to the panel. The constructor installs the model, a
 * NoDuplicateSelectionModel, mouse and key listeners, optional drag and drop, and a
 * ProjectDropHandler. Drag handlers, the popup and the listeners call back into
 * createTransferable, nodeAt, dropOn and handlePopup, while setRoot, selectItems and postTo queue
 * work on the event dispatch thread. Expanded and selected paths are saved as arrays of node ids
 * and looked up again level by level through findPath.
 */
package app.filebrowser;

import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSource;
import java.awt.dnd.DropTarget;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import app.bug.FileNode;
import app.bug.FileRepository;
import app.bug.Node2;
import app.config.AppSettings;
import app.diagram7.TreeState;
import app.data.DataItem;
import app.project.Project2;
import app.util.Logger;
import app.util.UiScale;
import app.sync2.TeamworkManager;
import teamwork.ui.TeamworkPanel;

public class FileTree2 extends JTree {

	public static final String TYPE_NAME = "TWFileTree";

	/**
	 * Move is the only action offered by the drag source and the drop target.
	 */
	private static final int DROP_ACTION = DnDConstants.ACTION_MOVE;

	/**
	 * Shared by all trees and assigned by each constructor; getTreeFlavor returns null until the
	 * first tree is built.
	 */
	static DataFlavor TREE_FLAVOR;

	public static DataFlavor getTreeFlavor() {
		return TREE_FLAVOR;
	}

	final FileBrowserPanel context;

	FileRepository root;

	/**
	 * Replaced by setRoot and ModelResetTask; its root is where selectItems and findPath start
	 * searching, and setExpandedState compares against it.
	 */
	NotifyingTreeModel model;

	public FileTree2(FileBrowserPanel context) {
		try {
			// The uri-list MIME type with a String representation class, which the drop and paste
			// handlers parse line by line.
			TREE_FLAVOR = new DataFlavor(
					"text/uri-list;class=java.lang.String");
		} catch (ClassNotFoundException cnfe) {
			Logger.logError(cnfe);
		}
		this.context = context;
		setRootVisible(true);
		setShowsRootHandles(false);

		UiScale.getInstance().register(this);

		setCellRenderer(new IconTreeCellRenderer(this));
		model = new NotifyingTreeModel(this, new RootNode(this));
		setModel(model);

		setSelectionModel(new NoDuplicateSelectionModel());
		refreshUi();
		addListeners();
		// Drag and drop is wired only when the panel supports it; the paste handler is always set.
		if (context.isSupported()) {
			setupDragAndDrop();
		}
		setupTransferHandler();
	} // constructor

	final void refreshUi() {
		// updateUI is queued rather than called, so it runs after the current event; nothing is
		// queued unless isVpActive is true.
		if (AppSettings.getInstance().isVpActive())
			SwingUtilities.invokeLater(new UpdateUiTask(this));
	}

	private void addListeners() {
		addMouseListener(new TreeMouseListener(this));
		addKeyListener(new TreeKeyListener(this));
	}

	boolean handlePopup(MouseEvent e) {
		if (!e.isPopupTrigger() || !isEnabled()) {
			return false;
		}
		// A right-click on an unselected row selects only that row, a right-click on a selected
		// row keeps a multiple selection, and a right-click outside any row clears the selection
		// before the menu is built.
		TreePath selPath = getPathForLocation(e.getX(), e.getY());
		if (selPath == null) {
			clearSelection();
		} else if (!isPathSelected(selPath)) {
			setSelectionPath(selPath);
		}

		NodeTransferSupport tf = new NodeTransferSupport(this, selPath);
		tf.show(e.getComponent(), e.getX(), e.getY());

		return true;
	}

	public TreeItemBundle createTransferable() {
		TreePath[] paths = getSelectionPaths();
		if (paths == null || paths.length <= 0) {
			return null;
		}
		// Sorting shallowest first ensures an ancestor is kept before any of its descendants is
		// examined.
		Arrays.sort(paths, new PathDepthComparator(this)); // low levels first
		// nodes is taken from every selected path, before descendants are removed, and becomes the
		// DataItem array.
		List nodes = userDataOf(paths);
		List pathList = new ArrayList();
		pathList.add(paths[0]);
		int len = paths.length;
		for (int i = 1; i < len; i++) {
			TreePath newPath = paths[i];
			boolean isAncestor = false;
			for (int j = pathList.size() - 1; j >= 0; j--) {
				TreePath path = (TreePath) pathList.get(j);
				// A path below one already kept is dropped: selecting /a, /a/b and /c keeps /a and
				// /c as sources, while items still lists all three.
				if (path.isDescendant(newPath)) {
					isAncestor = true;
					break;
				}
			}
			if (!isAncestor) {
				pathList.add(newPath);
			}
		}
		paths = new TreePath[pathList.size()];
		pathList.toArray(paths);
		List userNodes = userDataOf(paths);
		// Null when no kept path holds a FileNode.
		if (userNodes.isEmpty()) {
			return null;
		}

		len = nodes.size();
		DataItem[] items = new DataItem[len];
		for (int i = 0; i < len; i++) {
			FileNode node = (FileNode) nodes.get(i);
			items[i] = DataItem.create(node.getPath(), node.getId());
		}
		return new TreeItemBundle(items, (FileNode[]) userNodes
				.toArray(new FileNode[userNodes.size()]));
	} // createTransferable

	private List<FileNode> userDataOf(TreePath[] items) {
		List nodes = new ArrayList();
		for (TreePath path : items) {
			Object comp = path.getLastPathComponent();
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) comp;
			Object value = node.getUserObject();
			if (value instanceof FileNode)
				nodes.add((FileNode) value);
		}
		return nodes;
	}

	private void setupDragAndDrop() {
		DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(
				this, DROP_ACTION, new DragGestureHandler(this));
		setDropTarget(new DropTarget(this, DROP_ACTION, new DropTargetHandler(this)));
	}

	private void setupTransferHandler() {
		ProjectDropHandler transferHandler = new ProjectDropHandler(this,
				context);
		setTransferHandler(transferHandler);
	}

	boolean dropOnSelected(FileNode[] sources) {
		boolean result = false;
		AbstractNode target = selectedFolder();
		if (target != null) {
			result = dropOn(target, sources);
		}
		return result;
	}

	/**
	 * Execution is delegated to NodeSelectionTask and its result is returned; a null target
	 * returns false.
	 */
	boolean dropOn(AbstractNode selected, FileNode[] nodes) {
		if (selected == null)
			return false;
		NodeSelectionTask task = new NodeSelectionTask(this, selected, nodes);
		return task.execute();
	}

	/**
	 * Maps a point to the folder that should receive a drop. A repository or directory node is
	 * returned as is, a file gives its parent tree node, and empty space or other user objects
	 * give null.
	 */
	AbstractNode nodeAt(int x, int y) {
		AbstractNode result = null;
		TreePath selPath = getPathForLocation(x, y);
		if (selPath == null) {
			FileRepository current = root;
		} else {
			Object comp = selPath.getLastPathComponent();
			if (comp instanceof AbstractNode) {
				AbstractNode an = (AbstractNode) comp;
				Object value = an.getUserObject();
				if (value instanceof FileRepository) {
					Node2 node = (Node2) value;
					result = an;
				} else if (value instanceof FileNode) {
					FileNode node = (FileNode) value;
					if (node.isDirectory()) {
						result = an;
					} else {
						Node2 parent = node.getParent();
						result = (AbstractNode) an.getParent();
					}
				}
			}
		}
		return result;
	}

	/**
	 * The same mapping as nodeAt, applied to the first selected path instead of a point.
	 */
	private AbstractNode selectedFolder() {
		AbstractNode result = null;
		TreePath selPath = getSelectionPath();
		if (selPath != null) {
			Object comp = selPath.getLastPathComponent();
			if (comp instanceof AbstractNode) {
				AbstractNode an = (AbstractNode) comp;
				Object value = an.getUserObject();
				if (value instanceof FileRepository) {
					result = an;
				} else if (value instanceof FileNode) {
					FileNode node = (FileNode) value;
					if (node.isDirectory()) {
						result = an;
					} else {
						result = (AbstractNode) an.getParent();
					}
				}
			}
		}
		return result;
	}

	public void setRoot(FileRepository root) {
		// root is assigned at once on the calling thread; the model rebuild may run later.
		this.root = root;
		if (SwingUtilities.isEventDispatchThread()) {
			// reload fires on the old model before that model is replaced by one built around a
			// fresh RootNode.
			reload();
			setModel(model = new NotifyingTreeModel(this,
					new RootNode(this)));
			refreshUi();
		} else {
			// invokeLater runs tasks in submission order, so the reload still precedes
			// ModelResetTask when called off the event thread.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					reload();
				}
			});
			SwingUtilities.invokeLater(new ModelResetTask(this));
		}
	}

	public FileNode getSelectedItem() {
		FileNode result = null;
		TreePath path = getSelectionPath();
		if (path != null) {
			DefaultMutableTreeNode mutNode = (DefaultMutableTreeNode) path
					.getLastPathComponent();
			Object val = mutNode.getUserObject();
			// Null when nothing is selected or when the first selected node holds no FileNode.
			if (val instanceof FileNode) {
				result = (FileNode) val;
			}
		}
		return result;
	}

	public FileNode[] getSelectedItems() {
		FileNode[] result = null;
		TreePath[] paths = getSelectionPaths();
		if (paths != null) {
			List nodes = new ArrayList();
			for (TreePath path : paths) {
				DefaultMutableTreeNode mutNode = (DefaultMutableTreeNode) path
						.getLastPathComponent();
				Object val = mutNode.getUserObject();
				if (val instanceof FileNode) {
					FileNode node = (FileNode) val;
					nodes.add(node);
				}
			}
			// Returns null, not an empty array, when no selected node holds a FileNode.
			if (!nodes.isEmpty()) {
				result = new FileNode[nodes.size()];
				nodes.toArray(result);
			}
		}
		return result;
	}

	public void selectItems(FileNode[] items, boolean scroll) {
		List paths = new ArrayList();
		// Items not found in the current model are skipped; the selection change runs on the event
		// thread, directly when the call is already there.
		for (FileNode node: items) {
			DefaultMutableTreeNode root = (DefaultMutableTreeNode) model.getRoot();
			DefaultMutableTreeNode foundNode = findNode(root, node);
			if (foundNode != null) {
		        Object[] tn = foundNode.getPath();
		        TreePath path = new TreePath(tn);
		        paths.add(path);
			}
		}

		if (!paths.isEmpty()) {
			Runnable selAction = new SelectPathsTask(this, paths, scroll);
			if (SwingUtilities.isEventDispatchThread()) {
				selAction.run();
			} else {
				SwingUtilities.invokeLater(selAction);
			}
		}
	}

	/**
	 * Checks all children of a level with equals before recursing into them, so a match near the
	 * top wins over deeper ones; root itself is never compared.
	 */
	private DefaultMutableTreeNode findNode(DefaultMutableTreeNode root, Object item) {
		int childCount = root.getChildCount();
		for (int i = 0; i < childCount; i++) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) root.getChildAt(i);
			Object item2 = node.getUserObject();
			if (item.equals(item2)) {
				return node;
			}
		}
		for (int i = 0; i < childCount; i++) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) root.getChildAt(i);
			DefaultMutableTreeNode foundNode = findNode(node, item);
			if (foundNode != null) {
				return foundNode;
			}
		}
		return null;
	}

	/**
	 * TreeRestoreTask is queued, so it runs after events already queued, including a
	 * ModelResetTask queued earlier by setRoot.
	 */
	public void postTo(TreeState state) {
		SwingUtilities.invokeLater(new TreeRestoreTask(this, state));
	}

	private boolean loaded;

	protected void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Stores expanded and selected paths as arrays of node ids rather than TreePaths; null marks
	 * that there are none.
	 */
	public void exportSelectionState(TreeState state) {
		TreePath[] expanded = getExpandedPaths();
		if (expanded != null) {
			List pathList = new ArrayList();
			for (int i = 0; i < expanded.length; i++) {
				String[] names = pathToNames(expanded[i]);
				if (names != null) {
					pathList.add(names);
				}
			}
			String[][] exportedPaths = new String[pathList.size()][];
			pathList.toArray(exportedPaths);
			state.setExpandedPaths(exportedPaths);
		} else {
			state.setExpandedPaths((String[][]) null);
		}
		
		TreePath[] selected = getSelectionPaths();
		if (selected != null) {
			List pathList = new ArrayList();
			for (int i = 0; i < selected.length; i++) {
				String[] names = pathToNames(selected[i]);
				if (names != null) {
					pathList.add(names);
				}
			}
			String[][] selectedPaths = new String[pathList.size()][];
			pathList.toArray(selectedPaths);
			state.setSelectedPaths(selectedPaths);
		} else {
			state.setSelectedPaths((String[][]) null);
		}
	}
	
	/**
	 * Null when the root is collapsed; otherwise the root followed by the expanded descendants in
	 * depth-first order.
	 */
	public TreePath[] getExpandedPaths() {
		TreePath root = new TreePath(new Object[] { getModel().getRoot() });
		TreePath[] result;
		if (isExpanded(root)) {
			List pathList = new ArrayList();
			pathList.add(root);
			TreePath[] childPaths = getExpandedChildPaths(root);
			if (childPaths != null) {
				for (int i = 0; i < childPaths.length; i++) {
					pathList.add(childPaths[i]);
				}
			}
			result = new TreePath[pathList.size()];
			pathList.toArray(result);
		} else {
			result = null;
		}
		return result;
	}

	/**
	 * Recurses only into expanded children, so the subtree of a collapsed node is skipped. Returns
	 * null, not an empty array, when no child is expanded.
	 */
	protected TreePath[] getExpandedChildPaths(TreePath parent) {

		TreeNode node;
		Object child;
		TreePath path;
		TreePath[] result;
		List pathList = null;

		Object comp = parent.getLastPathComponent();
		if (comp instanceof TreeNode) {
			node = (TreeNode) comp;
			Enumeration enumeration = node.children();
			while (enumeration.hasMoreElements()) {
				child = enumeration.nextElement();
				path = parent.pathByAddingChild(child);
				if (isExpanded(path)) {
					if (pathList == null) {
						pathList = new ArrayList();
					}
					pathList.add(path);
					TreePath[] childPaths = getExpandedChildPaths(path);
					if (childPaths != null) {
						for (int j = 0; j < childPaths.length; j++) {
							pathList.add(childPaths[j]);
						}
					}
				}
			}
		}

		if (pathList == null) {
			result = null;
		} else {
			result = new TreePath[pathList.size()];
			pathList.toArray(result);
		}
		return result;
	}

	/**
	 * Index 0 stands for the root and is not compared; each later id must match a FileNode child
	 * one level deeper. On a mismatch or a null id, descent stops and the deepest match so far is
	 * returned: for {root, a, x} with a present but x absent, the path to a comes back. Null when
	 * the first level fails or the array has fewer than two entries.
	 */
	TreePath findPath(String[] path) {
        if (path != null && path.length > 1) {
        	DefaultMutableTreeNode root = (DefaultMutableTreeNode) model.getRoot();
        	DefaultMutableTreeNode node = null;
        	for (int i = 0; root != null && (i + 1) < path.length; i++) {
        		DefaultMutableTreeNode next = null;
        		String name = path[i + 1];
        		if (name != null) {
        			int childCount = root.getChildCount();
        			for (int j = 0; j < childCount; j++) {
        				DefaultMutableTreeNode child = (DefaultMutableTreeNode) root.getChildAt(j);
        				Object value = child.getUserObject();
        				if (value instanceof FileNode && name.equals(((FileNode) value).getId())) {
        					node = child;
        					next = child;
        					break;
        				}
        			}
        		}
        		// descending stops as soon as a level has no match
        		root = next;
        	}

        	if (node != null) {
                Object[] tn = node.getPath();
                return new TreePath(tn);
        	}
        }
        return null;
	}

	/**
	 * Entries whose node holds no FileNode become null, which keeps positions aligned with tree
	 * depth for findPath.
	 */
	private String[] pathToNames(TreePath path) {
		Object[] nodes = path.getPath();
		int len = nodes.length;
		String[] result = new String[len];

		for (int i = 0; i < len; i++) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes[i];
			String item = null;

			Object data = node.getUserObject();
			if (data instanceof FileNode) {
				FileNode fileNode = (FileNode) data;
				item = fileNode.getId();
			}
			result[i] = item;
		}

		return result;
	}

	/**
	 * Clearing title makes getTitle recompute it; any failure while firing the change is
	 * swallowed.
	 */
	public void reload() {
		title = null;
		try {
			model.fireChanged((RootNode) model.getRoot());
		} catch (Exception e) {
			// ignored
		}
	}

	/**
	 * Cached label, rebuilt lazily by getTitle after reload clears it.
	 */
	private String title;

	final String getTitle() {
		if (title == null) {
			title = formatLabel(context.getProject(), context.getFileSource());
		}
		return title;
	}

	/**
	 * Returns the display name alone when the project path is null or empty. Otherwise it returns
	 * name [path], with a null name treated as empty, so a null name with path a/b gives " [a/b]".
	 */
	public static String formatLabel(Project2 project, TeamworkManager fileSource) {
		String displayName = project.getDisplayName();
		TeamworkPanel formatter = newFormatter(fileSource);
		String tail = formatter.findProjectPath(project);
		String result;
		if (tail == null || tail.length() <= 0) {
			result = displayName;
		} else {
			if (displayName == null) {
				displayName = "";
			}
			result = displayName + " [" + tail + ']';
		}
		return result;
	}
	
	private static TeamworkPanel newFormatter(TeamworkManager fileSource) {
		return new TeamworkPanel(fileSource);
	}

	/**
	 * Override to suppress collapse of the root node.
	 * 
	 * @see javax.swing.JTree#setExpandedState(javax.swing.tree.TreePath,
	 *      boolean)
	 */
	@Override
	protected void setExpandedState(TreePath path, boolean state) {
		// Only collapsing the single-element path that is the model root is ignored; expanding it
		// and every other change pass through.
		if (path.getPathCount() != 1 || path.getLastPathComponent() != model.getRoot() || state) {
			super.setExpandedState(path, state);
		}
	}

} // class
