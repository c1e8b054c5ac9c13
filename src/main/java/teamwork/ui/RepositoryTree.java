package teamwork.ui;

import java.awt.Cursor;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JMenuItem;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import app.db.SlashPathUtils;
import app.util.UiScale;

/**
 * Visualizes vault items in a tree view.
 */
public class RepositoryTree extends JTree {

	/** Provides access to TeamworkManager. */
	final TreeController controller;

	/**
	 * Gates the add and remove location entries in the popup menu.
	 */
	boolean allowLocationEdit;

	private boolean remoteEnabled;

	private DefaultTreeModel model;

	private RepositoryNodePanel rootNode;

	/**
	 * Mirrors the root's children in the same order, so a root child index is also an index here.
	 */
	private ArrayList items;

	/**
	 * Once true it stays true until setLoading(false); selection, expansion and selectPathLoose
	 * all set it.
	 */
	private boolean loading;

	// Must be defined manually to have a tooltip
	@Override
	public String getToolTipText(MouseEvent e) {
		// Returns null when the pointer is over no row, which hides the tooltip.
		String tip = null;
		java.awt.Point p = e.getPoint();
		TreePath path = getPathForLocation(p.x, p.y);
		if (path != null) {
			Object cmp = path.getLastPathComponent();
			if (cmp != null) {
				tip = cmp.toString();
			}
		}
		return tip;
	}

	/**
	 * Creates a tree with location nodes.
	 * @param controller companion with TWM
	 */
	public RepositoryTree(TreeController controller) {
		super();
		// Necessary to show tooltip
		setToolTipText("");
		this.controller = controller;
		// Items are copied in the controller's order, but insertItem assumes compareWith order
		// when it adds more.
		if (this.controller.getSelectedItems() != null) {
			this.items = new ArrayList(Arrays.asList(this.controller.getSelectedItems()));
		} else {
			this.items = new ArrayList();
		}
		rootNode = new RepositoryNodePanel(this.controller);
		model = new DefaultTreeModel(rootNode);
		setModel(model);
		setCellRenderer(new TreeIconRenderer(this.controller.getHost()));
		UiScale.getInstance().apply(this);
		setShowsRootHandles(true);
		setRootVisible(false);
		setEditable(false);
		installMouseHandler();
		installKeyHandler();
		addListeners();
	}

	private void addListeners() {
		addTreeSelectionListener(new SelectionListener(this));

		addTreeWillExpandListener(new ExpandListener(this));
	}

	/**
	 * Refreshes children of the selected items.
	 */
	public void refreshSelected() {
		// With nothing selected, the whole tree is refreshed instead.
		TreePath[] selection = super.getSelectionPaths();
		if (selection == null) {
			refreshTree();
		} else {
			for (TreePath path : selection) {
				Object obj = path.getLastPathComponent();
				if (obj instanceof LazyParentNode) {
					LazyParentNode node = (LazyParentNode) obj;
					// The expansion state is read before refresh because reloading the children
					// collapses the path.
					boolean expanded = super.isExpanded(path);
					node.refresh(model);
					if (expanded) {
						super.expandPath(path);
					}
				}
			}
		}
	}

	/**
	 * Reloads the given node.
	 * @param treeNode node to reload
	 */
	public void refreshNode(TreeNode treeNode) {
		if (treeNode instanceof LazyParentNode) {
			LazyParentNode node = (LazyParentNode) treeNode;
			node.refresh(model);
		}
	}

	/**
	 * Reloads all lazy nodes of the tree; expanded nodes are expanded again.
	 */
	public void refreshTree() {
		refreshChildren((DefaultMutableTreeNode) getModel().getRoot());
	}

	public void reload() {
		refreshTree();
	}

	public void refreshChildren(TreeNode parentNode) {
		// The child count is read once, so the refreshed children must not change how many
		// children this parent has.
		int c = parentNode.getChildCount();
		for (int i = 0; i < c; i++) {
			TreeNode treeNode = parentNode.getChildAt(i);
			if (treeNode instanceof LazyParentNode) {
				LazyParentNode node = (LazyParentNode) treeNode;
				TreePath path = new TreePath(node.getPath());
				boolean expanded = super.isExpanded(path);
				node.refresh(model);
				// Recursion runs after the refresh, so it walks the newly loaded children.
				refreshChildren(node);
				if (expanded) {
					super.expandPath(path);
				}
			}
		}
	}

	/**
	 * Installs the keyboard handler.
	 */
	private void installKeyHandler() {
		addKeyListener(new TreeKeyListener(this));
	}

	/**
	 * Creates popup menu.
	 */
	private void installMouseHandler() {
		addMouseListener(new TreePopupListener(this));
	}

	/**
	 * Refreshes children of an Item selected in the tree.
	 */
	final void refreshSelectedItem() {
		AbstractTreeNode node = getSelectedNode();
		if (node != null) {
			Object obj = node.getUserObject();
			RepositoryNode u = null;
			if (obj instanceof RepositoryNode) {
				// Only a non-null resolve result leads to a refresh; null ends the call without
				// one.
				u = controller.resolveFolder((RepositoryNode) obj);
			} else if (obj instanceof ItemType) {
				u = controller.resolveRepositoryItem((ItemType) obj);
			}
			if (u == null) {
				return;
			} else {
				refreshSelected();
			}
		}
	}

	/**
	 * Selected node from this tree.
	 * @return the selected node
	 */
	public AbstractTreeNode getSelectedNode() {
		TreePath path = getSelectionPath();
		if (path != null) {
			Object obj = path.getLastPathComponent();
			if(obj instanceof AbstractTreeNode) {
				return (AbstractTreeNode) obj;
			}
		}
		return null;
	}

	/**
	 * Adds Item into this tree.
	 */
	final void addRepositoryFromController() {
		ItemType item = controller.findItemAt(this);
		if (item != null) {
			insertItem(item);
		}
	}

	/**
	 * Removes selected items.
	 * @see #removeItems(ItemType[] removed)
	 */
	final void removeSelected() {
		removeItems(getSelectedItems());
	}

	/**
	 * Removes the given items from this tree.
	 * @param removed selected items
	 * @see #removeSelected()
	 */
	public void removeItems(ItemType[] removed) {
		if (removed != null) {
			int len = removed.length;
			for (int i = 0; i < len; i++) {
				removeItem(removed[i]);
			}
		}
	}

	/**
	 * Removes one item from this tree.
	 * @param r
	 *            item to be removed
	 */
	private void removeItem(ItemType r) {
		if (r == null) {
			return;
		}
		// Removal is by position, so the n-th root child and the n-th entry of items must describe
		// the same item.
		int len = rootNode.getChildCount();
		for (int n = 0; n < len; n++) {
			TreeNode o = rootNode.getChildAt(n);
			if (o instanceof ItemTreeNode) {
				// Calling ensureLoaded may load the node's item just so it can be compared.
				if (r.equals(((ItemTreeNode) o).ensureLoaded())) {
					rootNode.remove(n);
					items.remove(n);
					// The model is told after the change, so listeners see the node already gone.
					model.nodesWereRemoved(rootNode, new int[] { n },
							new Object[] { o });
					return;
				}
			}
		}
	}

	/**
	 * Inserts the item into this tree in sorted order, unless an equal item is present.
	 * @param r item to insert
	 */
	private void insertItem(ItemType r) {
		if (r == null) {
			return;
		}
		int size = items.size();
		int newIndex = -1;
		// This is a linear scan over compareWith order; an item that compares equal is skipped as
		// a duplicate.
		for (int j = 0; j < size; j++) {
			int result = r.compareWith(items.get(j));
			if (result < 0) {
				newIndex = j;
				break;
			} else if (result == 0) {
				return;
			}
		}
		ItemTreeNode newChild = rootNode.createNode(r);
		// An index of -1 means no entry sorts after r, so r goes at the end.
		if (newIndex == -1) {
			items.add(r);
			rootNode.add(newChild);
		} else {
			items.add(newIndex, r);
			rootNode.insert(newChild, newIndex);
		}
		int[] ix = new int[] { rootNode.getIndex(newChild) };
		model.nodesWereInserted(rootNode, ix);
		// Starting from an empty root, a single insert event may not show the first child, so the
		// structure is reported as changed.
		if (rootNode.getChildCount() == 1) { // first child: refresh the whole structure
			model.nodeStructureChanged(rootNode);
		}
	}

	/**
	 * Returns array of selected items.
	 */
	public ItemType[] getSelectedItems() {
		TreePath[] paths = getSelectionPaths();
		if (paths != null) {
			// A set is used so several paths on one item give that item once; unloaded or non-item
			// nodes add a single null.
			Set selection = new HashSet();
			final int count = paths.length;
			for (int i = 0; i < count; i++) {
				selection.add(itemOf(paths[i]));
			}
			return (ItemType[]) selection.toArray(new ItemType[selection.size()]);
		}
		return null;
	}

	/**
	 * Returns first selected vault item in the tree.
	 * @param withBranch if true, returns item of the selected node, otherwise
	 *            the item of its top-level node
	 * @return item for the selection
	 */
	/** The item of the selected node: a repository, project or branch; null for none. */
	public NamedItem getSelectedItem() {
		TreePath path = getSelectionPath();
		Object node = path == null ? null : path.getLastPathComponent();
		Object item = node instanceof DefaultMutableTreeNode ? ((DefaultMutableTreeNode) node).getUserObject() : null;
		return item instanceof NamedItem ? (NamedItem) item : null;
	}

	public ItemType getSelectedItem(boolean withBranch) {
		TreePath selPath = getSelectionPath();
		if (selPath != null) {
			if (withBranch) {
				return itemOf(selPath);
			} else {
				Object[] paths = selPath.getPath();
				// Index 0 is the hidden root, so index 1 is the top-level item on the path.
				if (paths.length > 1) {
					Object sel = ((DefaultMutableTreeNode) paths[1])
							.getUserObject();
					if (sel instanceof ItemType) {
						return (ItemType) sel;
					}
				}
			}
		}
		return null;
	}

	private ItemType itemOf(TreePath path) {
		Object o = path.getLastPathComponent();
		if (o instanceof ItemTreeNode) {
			return ((ItemTreeNode) o).ensureLoaded();
		}
		return null;
	}

	JMenuItem createMenuItem(String title, ActionListener listener) {
		return SwingUtil.createMenuItem(title, listener);
	}

	public boolean isAllowLocationEdit() {
		return allowLocationEdit;
	}

	public void setAllowLocationEdit(boolean allowLocationEdit) {
		this.allowLocationEdit = allowLocationEdit;
	}

	public boolean isRemoteEnabled() {
		return remoteEnabled;
	}

	public void setRemoteEnabled(boolean remotePathEnabled) {
		this.remoteEnabled = remotePathEnabled;
	}

	/**
	 * Returns array of selected vault items.
	 */
	public ProjectItem[] getSelectedRefs() {
		TreePath[] paths = getSelectionPaths();
		if (paths != null) {
			List selection = new ArrayList();
			for (TreePath path : paths) {
				Object o = path.getLastPathComponent();
				if (o instanceof ProjectTreeNode) {
					ProjectTreeNode node = (ProjectTreeNode) o;
					ProjectItem ref = node.ensureLoaded();
					selection.add(ref);
				}
			}
			// A selection with no project nodes returns an empty array, while no selection returns
			// null.
			return (ProjectItem[]) selection.toArray(new ProjectItem[selection
					.size()]);
		}
		return null;
	}

	/**
	 * Expands the root child at the given index, if present.
	 * @param i
	 *            index to be made visible
	 */
	public void expandRootChild(int i) {
		RepositoryNodePanel root = (RepositoryNodePanel) model.getRoot();
		// An out of range index is ignored; a negative index would throw.
		if (root.getChildCount() > i) {
			final DefaultMutableTreeNode node = (DefaultMutableTreeNode) root.getChildAt(i);
			expandPath(new TreePath(node.getPath()));
		}
	}

	public NamedItem getSelectedProvider() {
		AbstractTreeNode node = getSelectedNode();
		if (node != null) {
			Object obj = node.getUserObject();
			if (obj instanceof NamedItem) {
				return (NamedItem) obj;
			}
		}
		return null;
	}

	public ItemType[] getItems() {
		return (ItemType[]) items.toArray(new ItemType[items.size()]);
	}

	public boolean isLoading() {
		return loading;
	}

	public void setLoading(boolean value) {
		if (this.loading != value) {
			this.loading = value;
			if (this.loading) {
				// This sets the default cursor and clears the wait cursor that ReloadWorker sets.
				setCursor(Cursor.getDefaultCursor());
				repaint();
			}
		}
	}

	/**
	 * Later, on a background thread, selects the controller's pending path
	 * or expands the first root child.
	 */
	public void reloadLater() {
		SwingUtilities.invokeLater(new ReloadRunnable(this));
	}

	public TreePath selectPath(String item, String provider){
		return selectPathLoose(item, provider, true);
	}

	/**
	 * Builds and selects the path that best matches the given root name and
	 * slash-separated sub path.
	 * @param item root node string representation
	 * @param provider slash-separated sub path below the root node, may be null
	 * @param forceLoading select even while loading
	 * @return the selected path, or null if nothing was selected
	 */
	TreePath selectPathLoose(String item, String provider, boolean forceLoading) {
		TreePath result = null;
		// return null if no repository is specified
		String rootString = item;
		if (rootString != null) {
			int rootNodeCount = rootNode.getChildCount();
			// return null if no repositories are present yet
			if (rootNodeCount > 0) {
				for (int i = 0; i < rootNodeCount; i++) {
					TreeNode node = rootNode.getChildAt(i);
					if (rootString.equals(node.toString())) {
						TreePath nodePath;
						if (provider != null) {
							ArrayList pathList = new ArrayList();
							pathList.add(rootNode);
							pathList.add(node);
							String index = provider;
							String e = SlashPathUtils.firstSegment(index);
							// Each loop matches one slash segment to a child by toString. The walk
							// stops at the first segment with no match, so the path may end short
							// of the full sub path.
							while ((!loading || forceLoading) && e != null && !e.trim().equals("")) {
								int childCount = node.getChildCount();
								boolean found = false;
								for(int j = 0; j < childCount; j++) {
									TreeNode child = node.getChildAt(j);
									if (e.equals(child.toString())) {
										found = true;
										pathList.add(child);
										node = child;
										// Example: with index "a/b" and e "a", the rest becomes
										// "b". Once index is no longer than e, the last segment
										// has been used.
										if (index.length() <= e.length()) {
											e = null;
										} else {
											index = index.substring(e.length() + 1);
											e = SlashPathUtils.firstSegment(index);
										}
										break;
									}
								}
								if (!found) {
									break;
								}
							}
							nodePath = new TreePath(pathList.toArray());
						} else {
							nodePath = new TreePath(new Object[] { rootNode,
									node });
						}
						// While loading without force, the match is skipped and nothing is
						// selected.
						if(loading && !forceLoading) {
							continue;
						}
						// The loop does not break, so a later root child with the same name takes
						// the selection.
						setSelectionPath(nodePath);
						scrollPathToVisible(nodePath);
						repaint();
						result = nodePath;
					}
				}
			}
		}
		// This runs on every call, even when nothing matched.
		setLoading(true);
		return result;
	}

	/**
	 * Passes the selected root name and sub path to the controller for navigation.
	 */
	public void navigateToSelection() {
		TreePath selPath = getSelectionPath();
		String name = null;
		String sub = null;
		if (selPath != null) {
			Object[] path = selPath.getPath();
			if (path != null) {
				int length = path.length;
				if (length > 1) {
					name = path[1].toString();
				}
				if (length > 2) {
					// Example: the path root, repo, a, b gives name "repo" and sub "a" joined with
					// "b".
					sub = "";
					for (int i = 2; i < length; i++) {
						sub = SlashPathUtils.join(sub, path[i].toString());
					}
				}
			}
		}
		controller.navigateTo(name, sub);
	}

	/**
	 * Returns controller for the tree.
	 * @return controller
	 */
	public TreeController getController() {
		return controller;
	}

	/**
	 * Selects given ref in this tree.
	 * @param ref ref to select, or null to clear the selection
	 */
	public void selectRef(ProjectItem ref) {
		if (ref != null) {
			RepositoryNodePanel root = (RepositoryNodePanel) getModel().getRoot();
			int len = root.getChildCount();
			for (int i = 0; i < len; i++) {
				DefaultMutableTreeNode node = findNode(
						(DefaultMutableTreeNode) root.getChildAt(i), ref, true);
				if (node != null) {
					TreePath path = new TreePath(node.getPath());
					setSelectionPath(path);
					scrollPathToVisible(path);
					return;
				}
			}
		} else {
			setSelectionPath(null);
		}
	}

	private DefaultMutableTreeNode findNode(DefaultMutableTreeNode parent, Object object, boolean expandedOnly) {
		// Only with false are the children of unloaded lazy nodes skipped, so the walk does not
		// load them.
		if (!expandedOnly) {
			if (parent instanceof LazyParentNode) {
				if (!((LazyParentNode) parent).isLoaded()) {
					return null;
				}
			}
		}
		int len = parent.getChildCount();
		for (int i = 0; i < len; i++) {
			DefaultMutableTreeNode child = (DefaultMutableTreeNode) parent
					.getChildAt(i);
			// Direct children are checked first, so the match nearest the parent wins over deeper
			// ones.
			if (object.equals(child.getUserObject())) {
				return child;
			}
		}
		for (int i = 0; i < len; i++) {
			DefaultMutableTreeNode node = findNode(
					(DefaultMutableTreeNode) parent.getChildAt(i), object, expandedOnly);
			if (node != null) {
				return node;
			}
		}
		return null;
	}

	/**
	 * Finds the loaded node holding the given user object.
	 * @param object user object to look for
	 */
	private DefaultMutableTreeNode findNodeFor(Object object) {
		ItemType item = null;
		if (object instanceof ProjectItem) {
			item = ((ProjectItem) object).getItemType();
		} else if (object instanceof ItemType) {
			item = (ItemType) object;
		}
		RepositoryNodePanel root = (RepositoryNodePanel) getModel().getRoot();
		int len = root.getChildCount();
		for (int i = 0; i < len; i++) {
			DefaultMutableTreeNode child = (DefaultMutableTreeNode) root.getChildAt(i);
			// A null item searches every root child; otherwise only the first matching root is
			// searched.
			if (item == null || item.equals(child.getUserObject())) {
				DefaultMutableTreeNode node = findNode(child, object, false);
				if (node != null) {
					return node;
				} else if (item != null) {
					return null;
				}
			}
		}
		return null;
	}

	public void refreshItem(Object object) {
		DefaultMutableTreeNode node = findNodeFor(object);
		if (node != null) {
			TreeNode parent = node.getParent();
			// The root has no parent, but findNode never returns the node it starts from, so a
			// parent is present.
			int index = parent.getIndex(node);
			model.nodesChanged(parent, new int[] { index });
		}
	}

	public void expandToRef(ProjectItem ref) {
		if (ref != null) {
			ItemType item = ref.getItemType();
			int len = rootNode.getChildCount();
			for (int i = 0; i < len; i++) {
				DefaultMutableTreeNode child = (DefaultMutableTreeNode) rootNode.getChildAt(i);
				// A null ref item throws here.
				if (item.equals(child.getUserObject())) {
					DefaultMutableTreeNode node = findNode(child, ref, true);
					if (node != null) {
						TreePath path = new TreePath(node.getPath());
						expandPath(path);
					}
					return;
				}
			}
		}
	}

}
