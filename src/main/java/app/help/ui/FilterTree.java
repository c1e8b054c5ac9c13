package app.help.ui;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import app.help.HelpManager;
import app.help.HelpNode;
import app.help.Toc;
import app.help.Topic;
import app.altalix.IconLoader;
import app.util.Logger;

/**
 * This class extends JTree, and implements filtering of nodes on name.
 */

public class FilterTree extends JTree {

	static final Icon openIcon = IconLoader.loadIcon("icons/toolbar/OpenFolder.png");

	static final Icon closedIcon = IconLoader.loadIcon("icons/toolbar/CloseFolder.png");
	
	/**
	 * Items without children get no folder icon; a null icon leaves only the text.
	 */
	static final Icon emptyIcon = null;

	/** The model this tree uses */
	private FilterTreeModel treeModel;

	/** The root filter item */
	private FilterItem rootItem;

	/** The currently used filter text */
	private String filterText;


	/**
	 * Constructor
	 */

	public FilterTree() {
		Toc toc = HelpManager.getInstance().getToc();
		// options
		setRootVisible(false);
		setShowsRootHandles(true);
		getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

		// create and set model
		setModel(treeModel = new FilterTreeModel(this, new FilterTreeNode(this, this.rootItem = buildItem(toc))));
		setCellRenderer(new NodeRenderer(this));
	}


	/**
	 * Builds the filter item
	 */

	private FilterItem buildItem(HelpNode e1) {
		HelpNode[] es;
		FilterItem[] qs = null;
		if ((es = e1.getChildren()) != null) {
			int length = es.length;
			qs = new FilterItem[length];
			for (int i = 0; i < length; ++i) {
				qs[i] = buildItem(es[i]);
			}
		}
		// Leaves get a null child array, not an empty one, which callers test for.
		return new FilterItem(this, e1, qs);
	}


	/**
	 * Returns the selected leaf
	 *
	 * @return The Topic, or <code>null</code>
	 */

	public Topic getSelectedLeaf() {
		TreePath selectionPath;
		if ((selectionPath = getSelectionPath()) != null) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode)selectionPath.getLastPathComponent();
			Object user;
			// Only FilterItem user objects carry a help node; anything else yields null.
			if ((user = node.getUserObject()) instanceof FilterItem) {
				HelpNode e1;
				if ((e1 = ((FilterItem)user).getItem()) instanceof Topic) {
					return (Topic)e1;
				}
			}
		}
		return null;
	}


	/**
	 * Set filter
	 *
	 * @param filterText The filter text
	 */

	public void setFilter(String filterText) {
		// all lowercase
		String nFilterText;
		// An empty filter counts as no filter, so clearing the text shows every item again.
		if (filterText == null || "".equals(filterText)) {
			nFilterText = null;
		} else {
			nFilterText = filterText.toLowerCase();
		}
		// Rebuilding resets expansion and selection, so it only happens when the lowercased filter
		// actually changes.
		if (!(nFilterText == null ? this.filterText == null : nFilterText.equals(this.filterText))) {
			// different filter
			this.filterText = nFilterText;
			Logger.log("filterTreeNode " + this.filterText);
			// Flags must be set before the model is rebuilt, because new nodes only create
			// children whose items are shown.
			this.applyFilter(this.rootItem);
			this.rebuildModel();
		}
	}


	/**
	 * Applies the filters
	 */

	private void applyFilter(FilterItem item) {
		boolean found = false;
		FilterItem[] children;
		if ((children = item.getChildren()) != null) {
			// first process children
			for (FilterItem child : children) {
				this.applyFilter(child);
				// Children are filtered first so a parent stays visible whenever any descendant
				// matches, even if its own name does not.
				found |= child.isExpanded();
			}
		}
		if (found) {
			// a child is shown, so this item is shown too
			item.setExpanded(true);
		} else {
			// must check text
			found = true;
			if (this.filterText != null) {
				String name;
				// Matching is a case-insensitive substring test; an item with a null name never
				// matches a non-null filter.
				if ((name = item.toString()) == null || name.toLowerCase().indexOf(this.filterText) == -1) {
					// no match
					found = false;
				}
			}
			item.setExpanded(found);
		}
	}


	/**
	 * Rebuilds the model
	 */

	@SuppressWarnings("unchecked")
	private void rebuildModel() {
		// find out which subjects are expanded
		List expansionList = new ArrayList();
		// Expanded paths are recorded as user objects, since the old tree nodes are thrown away
		// when the new model is set.
		this.collectExpanded((DefaultMutableTreeNode)this.treeModel.getRoot(), expansionList);
		// find out selection path
		TreePath selectionPath;
		FilterItem[] selectionPathArray = null;
		if ((selectionPath = this.getSelectionPath()) != null) {
			Object[] selectionPathNodeArray;
			int length = (selectionPathNodeArray = selectionPath.getPath()).length;
			selectionPathArray = new FilterItem[length];
			for (int i = 0; i < length; ++i) {
				Object user;
				if (!((user = ((DefaultMutableTreeNode)selectionPathNodeArray[i]).getUserObject()) instanceof FilterItem)) {
					// A path holding a non-FilterItem object cannot be mapped onto the new tree,
					// so the selection is dropped.
					selectionPathArray = null;
					// quit partial analysis
					break;
				} else {
					selectionPathArray[i] = (FilterItem)user;
				}
			}
		}
		// build new root node
		FilterTreeNode newRoot;
		// assign new model
		this.setModel(this.treeModel = new FilterTreeModel(this, newRoot = new FilterTreeNode(this, this.rootItem)));
		// expand
		if (!expansionList.isEmpty()) {
			int size = expansionList.size();
			for (int i = 0; i < size; ++i) {
				// Each saved path is replayed from the root; index 0 is the root itself and is
				// skipped inside expandToItem.
				this.expandToItem(newRoot, 0, (Object[])expansionList.get(i));
			}
		}
		// if searching, expand branches starting with a selectable leaf to show it
		if (this.filterText != null && !"".equals(this.filterText.trim())) {
			// Filter text is already lowercased and non-empty here, so the trim only matters for
			// whitespace-only input.
			this.expandSelectable(newRoot);
		}
		// reselect previous selected path
		if (selectionPathArray != null) {
			DefaultMutableTreeNode newNode = null;
			FilterTreeNode parentNode = newRoot, head;
			int length = selectionPathArray.length;
			FilterItem item;
			// Walks down the saved path and stops at the first item that is no longer shown.
			for (int i = 1; i < length; ++i) { // first is always root
				item = selectionPathArray[i];
				head = null;
				if (item.isExpanded()) { // must be, otherwise filtered out
					if (parentNode.getItem().containsChild(item)) {
						int hSize = parentNode.getChildCount();
						for (int j = 0; j < hSize; ++j) {
							TreeNode child;
							if ((child = parentNode.getChildAt(j)) instanceof FilterTreeNode) {
								if (((FilterTreeNode)child).getItem() == item) {
									head = (FilterTreeNode)child;
								}
							}
						}
					}
				}
				if (head == null) {
					// item is not shown anymore, select its parent
					newNode = parentNode;
					break;
				}
				// descend unless the end is reached
				if (i+1 < length) {
					parentNode = head;
				} else {
					// final node
					newNode = head;
				}
			}
			if (newNode != null) {
				TreePath newPath = new TreePath(newNode.getPath());
				// Selection runs after expansion so the restored path is already visible when
				// scrolled to.
				this.setSelectionPath(newPath);
				// to force it on top
				this.scrollPathToVisible(newPath);
			}
		}
	}


	/**
	 * Expands to an item
	 */

	private void expandToItem(DefaultMutableTreeNode node, int itemIndex, Object[] itemList) {
		Object expItem;
		FilterItem fItem;
		// Stops when the path is used up or the next item is filtered out, leaving deeper levels
		// collapsed.
		if (++itemIndex < itemList.length && (expItem = itemList[itemIndex]) instanceof FilterItem) {
			if ((fItem = (FilterItem)expItem).isExpanded()) {
				int childCount = node.getChildCount();
				for (int i = 0; i < childCount; ++i) {
					DefaultMutableTreeNode child = (DefaultMutableTreeNode)node.getChildAt(i);
					if (child.getUserObject() == fItem) {
						this.setExpandedState(new TreePath(child.getPath()), true);
						this.expandToItem(child, itemIndex, itemList);
						// quit here
						return;
					}
				}
			}
		}
	}


	/**
	 * Returns the lowest expanded nodes
	 *
	 * @return <code>true</code> if the node or one of its child nodes was expanded
	 */

	@SuppressWarnings("unchecked")
	private boolean collectExpanded(DefaultMutableTreeNode node, List expansionList) {
		// Only the deepest expanded nodes are stored, since expanding them also expands every
		// ancestor.
		if (super.isExpanded(new TreePath(node.getPath()))) {
			boolean foundChild = false;
			for (Enumeration en = node.children(); en.hasMoreElements(); ) {
				foundChild |= this.collectExpanded((DefaultMutableTreeNode)en.nextElement(), expansionList);
			}
			if (!foundChild) {
				// add lowest node
				TreeNode[] path;
				int length = (path = node.getPath()).length;
				// user objects
				Object[] userList = new Object[length];
				for (int i = 0; i < length; ++i) {
					userList[i] = ((DefaultMutableTreeNode)path[i]).getUserObject();
				}
				expansionList.add(userList);
			}
			return true;
		}
		return false;
	}


	/**
	 * Select by topic name
	 */

	public void selectByName(String selectName) {
		if (selectName != null) {
			Object root;
			if ((root = this.treeModel.getRoot()) instanceof DefaultMutableTreeNode) {
				this.findAndSelect((DefaultMutableTreeNode)root, selectName);
			}
		}
	}


	/**
	 * Finds and selects a node
	 */

	private boolean findAndSelect(DefaultMutableTreeNode node, String selectName) {
		int childCount = node.getChildCount();
		// Only leaves are compared; branch topics are never selected by name.
		if (childCount == 0) {
			// leaf, check
			Object item;
			if ((item = node.getUserObject()) instanceof FilterItem) {
				HelpNode e1;
				if ((e1 = ((FilterItem)item).getItem()) instanceof Topic) {
					Topic topic = (Topic)e1;
					String constant;
					// A topic with no help constant never matches, even if its constant list
					// contains the name.
					if ((constant = topic.getHelpConstant()) != null &&
							(selectName.equals(constant) ||
									topic.getConstants() != null && topic.getConstants().contains(selectName))
							) {
						// match
						TreePath path = new TreePath(node.getPath());
						// clear the selection first, then select the path
						this.setSelectionPath(null);
						this.setSelectionPath(path);
						this.scrollPathToVisible(path);
						return true;
					}
				}
			}
		} else {
			for (int i = 0; i < childCount; ++i) {
				if (this.findAndSelect((DefaultMutableTreeNode)node.getChildAt(i), selectName)) {
					return true;
				}
			}
		}
		return false;
	}


	/**
	 * Run through (this subtree) and expand children as you go down which are expanded filtered nodes
	 * <p>
	 * Last ones are leaves, and are what you're actually looking for
	 */

	private void expandSelectable(DefaultMutableTreeNode node) {
		// During a search, leaves that are still shown get expanded so their whole branch opens.
		if (node.isLeaf()) {
			// leaf is always included, so just check if it is expandable
			Object object;
			if ((object = node.getUserObject()) instanceof FilterItem && ((FilterItem)object).isExpanded()) {
				// leaf and also selectable
				TreePath treePath = new TreePath(node.getPath());
				this.setExpandedState(treePath, true);
			}
		} else {
			// recurse through children
			int childCount = node.getChildCount();
			for (int i = 0; i < childCount; ++i) {
				this.expandSelectable((DefaultMutableTreeNode)node.getChildAt(i));
			}
		}
	}

}
