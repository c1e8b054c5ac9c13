package app.search;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import app.i18n.LanguageManager;
import app.icons.MenuIcons;
import app.model.ModelElement4;
import app.model.ModelRepository2;
import app.project.IconProvider;
import app.project.Project2;
import app.support.DiagramSupport;

/**
 * The tree control used to check model elements
 * from the model structure of the current and related repositories.
 * 
 * Tree nodes are the parents of the leaves.
 */
public class CheckTree {
	// the tree we are building into
	private final JTree tree;
	// the top node in above tree
	private final DefaultMutableTreeNode rootNode;
	// map to find tree nodes by their mode element
	private final Map<Object,DefaultMutableTreeNode> nodesByObject = new HashMap<Object,DefaultMutableTreeNode>();
	// this is where to keep track of what has been checked by the user
	private final Map<String,Boolean> checkedState = new HashMap<String,Boolean>();
	// only show elements of these types
	final Collection<String> ids = new HashSet<String>();

	/**
	 * The ids list filters which element types are loaded and which rows get a check box; a null
	 * array leaves it empty.
	 */
	public CheckTree(ModelRepository2 repos, String[] ids, ModelElement4[] contents, boolean addParents) {
		if (ids != null) {
			for (String id: ids) {
				this.ids.add(id);
			}
		}
		rootNode = new DefaultMutableTreeNode(repos.getRootObject());
		if (addParents) {
			// Runs before the JTree exists, so reload skips saving and restoring expansion state
			// while tree is still null.
			reload(contents, null, false);
		}
		JTree tree = new JTree(rootNode);
		// Rows are sized from the row icon plus four pixels so the check box and icon fit without
		// clipping.
		tree.setRowHeight(MenuIcons.rowIcon.getIconHeight() + 4);
		// listen for check clicks with some luck
		tree.setEditable(true);
		tree.setCellRenderer(new CheckTreeRenderer(this));
		tree.setCellEditor(new CheckTreeRenderer(this));

		this.tree = tree;
	}

	/**
	 * @return the JTree control that implements the selection
	 */
	public JTree getTree() {
		return tree;
	}
	
	public void setTreeEnabled(boolean enabledFlag) {
		tree.setEnabled(enabledFlag);
	}

	/**
	 * @param checkedElements give an array of model elements
	 * that will be checked at startup.
	 */
	public void setCheckedItems(ModelElement4[] checkedElements) {
		// Replaces the whole checked set; passing null or an empty array clears every check.
		checkedState.clear();
		int len = checkedElements == null ? 0 : checkedElements.length;
		for (int i = 0; i < len; i++) {
			ModelElement4 me = checkedElements[i];
			checkedState.put(me.getId(), Boolean.TRUE);
		}
	}
	
	/**
	 * @return all items the user has checked in the tree
	 */
	public ModelElement4[] getCheckedItems() {
		Collection<ModelElement4> res = new ArrayList<ModelElement4>();
		collectChecked(rootNode, res);
		ModelElement4[] result = new ModelElement4[res.size()];
		res.toArray(result);
		return result;
	}
	/**
	 * collect all checked items in the tree node given
	 */
	private void collectChecked(DefaultMutableTreeNode node, Collection<ModelElement4> dest) {
		Object object = node.getUserObject();
		// Only model elements are collected, so a checked project node is never returned even
		// though it has a key.
		if (isChecked(object) && object instanceof ModelElement4) {
			dest.add((ModelElement4)object);
		}
		Enumeration<?> e = node.children();
		while (e.hasMoreElements()) {
			collectChecked((DefaultMutableTreeNode)e.nextElement(), dest);
		}
	}
	/**
	 * @param object is ignored if it is not an ME or project.
	 */
	private String idKeyOf(Object object) {
		// all projects share the same key
		if (object instanceof Project2) {
			// Every project maps to this one key, so checking any project checks all of them.
			return "";
		} else if (object instanceof ModelElement4) {
			return ((ModelElement4)object).getId();
		}
		// Other objects map to a null key, which HashMap accepts, so they share one state among
		// themselves.
		return null;
	}
	/**
	 * @return true if the item is checked
	 */
	public boolean isChecked(Object object) {
		Boolean state = checkedState.get(idKeyOf(object));
		return state != null ? state : false;
	}
	/**
	 * @param isChecked state of the given item
	 */
	public void setChecked(Object object, boolean isChecked) {
		// Stores false as well as true, so an unchecked entry stays in the map rather than being
		// removed.
		checkedState.put(idKeyOf(object), new Boolean(isChecked));
	}

	/**
	 * Load the tree with the elements of the current repository and
	 * its related repositories. For each element all parents on it
	 * will be added.
	 * @param entries - elements that are left out
	 * @param sorter - if not null, give it to sort all children so far
	 * @param alwaysExpand - expand all nodes if true - 
	 * otherwise, keep previous state
	 */
	public void reload(ModelElement4[] entries, Comparator sorter, boolean alwaysExpand) {
		// save the expansion state before changing anything.
		Collection<Object> expandedState = new HashSet<Object>();
		// Expansion is saved by user object because the tree nodes are rebuilt below and would
		// never match the old ones.
		if (!alwaysExpand && tree != null) {
			for (int i = 0, nr = tree.getRowCount(); i < nr; i++) {
				if (tree.isExpanded(i)) {
					// save scaffolding with user object since they are recreated
					expandedState.add(((DefaultMutableTreeNode)tree.getPathForRow(i).getLastPathComponent()).getUserObject());
				}
			}
		}
		// Both maps are rebuilt from scratch; stale nodes would otherwise point into the detached
		// old hierarchy.
		nodesByObject.clear();
		rootNode.removeAllChildren();

		Map<String,DefaultMutableTreeNode> nodes = new HashMap<String,DefaultMutableTreeNode>();
		// The root's user object is assumed to be a project; any other type fails this cast.
		Project2 currentProject = (Project2)rootNode.getUserObject();
		nodesByObject.put(currentProject, rootNode);
		
		String[] acceptTypes = ids.toArray(new String[ids.size()]);
		// load the current repository's elements and their parents
		addItemsToNode(
				acceptTypes,
				currentProject.getRepository(), 
				entries, 
				rootNode,
				nodes);
		// now load each related repository under its own node
		ModelRepository2[] repos = DiagramSupport.relatedRepositories(currentProject.getRepository(), true, true);
		if (repos != null) {
			for (ModelRepository2 r: repos) {
				// The current repository is skipped here because its elements were already added
				// directly under the root.
				if (r != currentProject.getRepository()) {
					DefaultMutableTreeNode node = new DefaultMutableTreeNode(r.getRootObject());
					nodesByObject.put(r.getRootObject(), node);
					rootNode.add(node);
					addItemsToNode(
							acceptTypes,
							r,
							entries,
							node,
							nodes);
				}
			}
		}

		if (sorter != null) {
			// Sorting happens after all repositories are loaded, so related repository nodes are
			// ordered together with top level elements.
			sortChildren(rootNode, sorter);
		}
		if (tree != null) {
			// tell the tree about hierarchy
			TreeModel model = tree.getModel();
			// Without this notification the tree keeps showing the removed children.
			if (model instanceof DefaultTreeModel) {
				((DefaultTreeModel)model).nodeStructureChanged(rootNode);
			}
			// now that model is known, expand all or the previously expanded nodes
			for (int i = 0; i < tree.getRowCount(); i++) {
				TreePath tp = tree.getPathForRow(i);
				DefaultMutableTreeNode tn = (DefaultMutableTreeNode)tp.getLastPathComponent();
				if (alwaysExpand || expandedState.contains(tn.getUserObject())) {
					tree.expandPath(tp);
				}
			}
		}
	}

	/**
	 * load a repository's model elements and their parent.
	 * @param acceptTypes only collect these types, others are ignored
	 * @param repos repository to load
	 * @param exceptions entries which must not be loaded
	 * @param parent node that receives the top level elements
	 * @param nodes tree nodes by element id
	 */
	private void addItemsToNode(
			String[] acceptTypes,
			ModelRepository2 repos, 
			ModelElement4[] exceptions,
			DefaultMutableTreeNode parent,
			Map<String,DefaultMutableTreeNode> nodes) {
		// build exception lookup
		Collection<String> env = new HashSet<String>();
		// A null exceptions array excludes nothing.
		int e2len = exceptions == null ? 0 : exceptions.length;
		for (int i = 0; i < e2len; i++) {
			env.add(exceptions[i].getId());
		}

		Iterator<ModelElement4> it = repos.iterateElements(acceptTypes);
		while (it.hasNext()) {
			ModelElement4 me = it.next();
			// Excluded elements are skipped only as direct hits; they can still appear when
			// another element pulls them in as its parent.
			if (!env.contains(me.getId())) {
				findOrCreateNode(me, parent, nodes);
			}
		}
	}
	/**
	 * Find or create the tree node for a new resource
	 * @param parent - node that receives the top level elements
	 * @param map - map of node ids
	 */
	private DefaultMutableTreeNode findOrCreateNode(
			ModelElement4 hr,
			DefaultMutableTreeNode parent, 
			Map map) {
		// The shared id map keeps an element that was already added as someone's parent from being
		// added twice.
		if (map.containsKey(hr.getId())) {
			return (DefaultMutableTreeNode)map.get(hr.getId());
		}

		// top level structure
		if (hr.getParentID() == null) {
			DefaultMutableTreeNode node = new DefaultMutableTreeNode(hr);
			nodesByObject.put(hr, node);
			parent.add(node);
			map.put(hr.getId(), node);
			return node;
		}
		// only discover the parenthood once, the first time we use it
		DefaultMutableTreeNode super1 = (DefaultMutableTreeNode)map.get(hr.getParentID());
		if (super1 == null) {
			// Parents are created first, recursively up to an element with no parent id, which
			// hangs under the given node.
			super1 = findOrCreateNode(
					hr.getParentProxy(),
					parent,
					map);
		}
			
		// now we have a proper parent for our child
		DefaultMutableTreeNode child = new DefaultMutableTreeNode(hr);
		nodesByObject.put(hr, child);
		super1.add(child);
		// remember to take the fast exit next time
		map.put(hr.getId(), child);
		return child;
	}
	
	/**
	 * Sort children of a given node by the comparator given.
	 * Beware, this is recursive.
	 */
	private void sortChildren(DefaultMutableTreeNode node, Comparator sorter) {
		// Recursion goes as deep as the tree, so a very deep hierarchy can exhaust the stack.
		int nrChildren = node.getChildCount();
		if (nrChildren > 0) {
			if (nrChildren == 1) {
				sortChildren((DefaultMutableTreeNode)node.getChildAt(0), sorter);
			} else {
				// make fast and immutable list
				Collection<DefaultMutableTreeNode> list = new ArrayList<DefaultMutableTreeNode>();
				Enumeration<?> e = node.children();
				while (e.hasMoreElements()) {
					list.add((DefaultMutableTreeNode)e.nextElement());
				}
				DefaultMutableTreeNode[] elements = new DefaultMutableTreeNode[list.size()];
				list.toArray(elements);
				// The comparator receives tree nodes, not model elements.
				Arrays.sort(elements, sorter);
					
				// make new tree scaffolding in right order
				node.removeAllChildren();
				for (DefaultMutableTreeNode element: elements) {
					node.add(element);
					sortChildren(element, sorter);
				}
			}
		}
	}
	/**
	 * @return the display name to assign to an ME
	 */
	public String getDisplayName(ModelElement4 me) {
		return displayNameOf(me);
	}
	public static String displayNameOf(ModelElement4 me) {
		String txt = me.getNickname();
		// Nicknames that are null or empty fall back to a translated "Unnamed" plus the type name.
		if (txt == null || txt.length() == 0) {
			txt = LanguageManager.getInstance().translate("Unnamed " + IconProvider.getInstance().getTypeName(me.getModelType()));
		}
		return txt;
	}

}
