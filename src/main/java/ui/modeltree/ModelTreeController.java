package ui.modeltree;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import app.model.ModelElement3;
import app.model.ModelElement4;

/**
 * The check box selection of a model tree: the values checked (element entries, model elements,
 * projects), whether check boxes are shown, and whether the user changed the checks since the
 * last clear. A change the user makes runs the tree's callback. Nodes are found by their user
 * object among the nodes already built; toElement tells which entry a node stands for.
 */
abstract class ModelTreeController {

	private final JTree tree;
	private boolean checkBoxShown;
	private final Runnable callback;
	private final Set<Object> checked = new LinkedHashSet<Object>();
	private boolean dirty;
	private boolean filtering;

	ModelTreeController(JTree tree, boolean checkBoxShown, Runnable callback) {
		this.tree = tree;
		this.checkBoxShown = checkBoxShown;
		this.callback = callback;
	}

	/** The element entry the node stands for; null when it stands for none. */
	protected abstract ElementEntry toElement(DefaultMutableTreeNode node);

	boolean isCheckBoxShown() {
		return checkBoxShown;
	}

	void setSelectionEnabled(boolean enabled) {
		checkBoxShown = enabled;
		tree.repaint();
	}

	/** While the tree filters, checks applied are taken as the tree's own, not the user's. */
	void setFiltering(boolean filtering) {
		this.filtering = filtering;
	}

	/** An entry is checked too when its model element was checked (selectModels, selectElement). */
	boolean isValueChecked(Object value) {
		return value != null && (checked.contains(value)
				|| value instanceof ElementEntry && checked.contains(((ElementEntry) value).getModelElement()));
	}

	/** Checks or unchecks the value; a user change (complex) marks the selection changed and runs the callback. */
	void applyValue(Object value, boolean selected, boolean isComplex) {
		if (value == null) {
			return;
		}
		boolean changed = selected ? checked.add(value) : checked.remove(value);
		tree.repaint();
		if (changed && isComplex && !filtering) {
			dirty = true;
			if (callback != null) {
				callback.run();
			}
		}
	}

	boolean hasSelection() {
		return !checked.isEmpty();
	}

	/** The checked model elements, of checked entries and of checked elements, in the order checked. */
	ModelElement3[] getSelectedElements() {
		List<ModelElement3> elements = new ArrayList<ModelElement3>();
		for (Object value : checked) {
			Object element = value instanceof ElementEntry ? ((ElementEntry) value).getModelElement() : value;
			if (element instanceof ModelElement3 && !elements.contains(element)) {
				elements.add((ModelElement3) element);
			}
		}
		return elements.toArray(new ModelElement3[elements.size()]);
	}

	ModelElement3 getSelectedElement() {
		ModelElement3[] elements = getSelectedElements();
		return elements.length == 0 ? null : elements[0];
	}

	void selectElement(ModelElement3 element) {
		applyValue(element, true, false);
	}

	void selectProxies(ModelElement4[] models) {
		for (ModelElement4 model : models) {
			applyValue(model, true, false);
		}
	}

	void selectModels(ModelElement4[] models) {
		selectProxies(models);
	}

	void deselectProxies(ModelElement4[] models) {
		for (ModelElement4 model : models) {
			applyValue(model, false, false);
		}
	}

	void deselectModels(ModelElement4[] models) {
		deselectProxies(models);
	}

	/**
	 * Checks the value, alone unless add is set, and, with expand, shows its node (among the
	 * nodes built) expanded and selected in the tree.
	 */
	void selectObject(Object value, boolean add, boolean expand) {
		if (!add) {
			checked.clear();
		}
		applyValue(value, true, false);
		DefaultMutableTreeNode node = findNode(value);
		if (node != null && expand) {
			TreePath path = new TreePath(node.getPath());
			tree.expandPath(path);
			tree.setSelectionPath(path);
			tree.scrollPathToVisible(path);
		}
	}

	void selectNode(Object value, boolean single, boolean expand) {
		selectObject(value, !single, expand);
	}

	void clearSelection() {
		checked.clear();
		dirty = false;
		tree.repaint();
	}

	boolean hasPendingChanges() {
		return dirty;
	}

	boolean isDirty() {
		return hasPendingChanges();
	}

	boolean isExpanded(Object value) {
		DefaultMutableTreeNode node = findNode(value);
		return node != null && tree.isExpanded(new TreePath(node.getPath()));
	}

	void setExpanded(Object value, boolean expanded) {
		DefaultMutableTreeNode node = findNode(value);
		if (node != null) {
			TreePath path = new TreePath(node.getPath());
			if (expanded) {
				tree.expandPath(path);
			} else {
				tree.collapsePath(path);
			}
		}
	}

	/** The built node whose user object, or entry, equals the value; null when none is built. */
	private DefaultMutableTreeNode findNode(Object value) {
		Object root = tree.getModel() == null ? null : tree.getModel().getRoot();
		if (!(root instanceof DefaultMutableTreeNode) || value == null) {
			return null;
		}
		List<DefaultMutableTreeNode> pending = new ArrayList<DefaultMutableTreeNode>();
		pending.add((DefaultMutableTreeNode) root);
		while (!pending.isEmpty()) {
			DefaultMutableTreeNode node = pending.remove(0);
			if (value.equals(node.getUserObject()) || value.equals(toElement(node))) {
				return node;
			}
			if (node instanceof BaseTreeNode && !((BaseTreeNode) node).isLoaded()) {
				continue;
			}
			for (Enumeration<TreeNode> e = node.children(); e.hasMoreElements();) {
				TreeNode child = e.nextElement();
				if (child instanceof DefaultMutableTreeNode) {
					pending.add((DefaultMutableTreeNode) child);
				}
			}
		}
		return null;
	}
}
