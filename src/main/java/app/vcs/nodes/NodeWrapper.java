/*
 * Root of the tree-node wrappers, which name a node and locate it among model elements.
 * findElement resolves a wrapper to a ModelElement3: a top-level node by id lookup, a nested one
 * by finding its parent and then searching that subtree. The remaining accessors are alternate
 * names for the abstract ones.
 */
package app.vcs.nodes;

import java.util.ArrayList;
import java.util.List;

import app.bus.ValueRenderer;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.sync2.ModelProvider;
import teamwork.ui.SwingUtil;

public abstract class NodeWrapper<T> extends ValueHolder<T> implements HasDefaultNode {
	public NodeWrapper(T value) {
		super(value);
	}
	
	public abstract SymbolWrapper[] getMembers();

	public abstract String getTypeName();
	public abstract String getDisplayName();
	public abstract String getFullName();

	public abstract NodeWrapper getEnclosing();

	public abstract ModelProperty getLocation();

	/**
	 * Uses getFullName as the element id throughout.
	 */
	public ModelElement3 findElement(ModelProvider context) {
		NodeWrapper enclosing = getEnclosing();
		// A top-level node is looked up directly, and only when its display name passes
		// SwingUtil.isEmptyType; otherwise there is no element.
		if (enclosing == null) {
			if (SwingUtil.isEmptyType(getDisplayName())) {
				return ValueRenderer.findElementById(context, getFullName());
			}
			return null;
		} else {
			// Each call starts a fresh history list, so earlier lookups never block this one.
			ModelElement3 parent = ValueRenderer.findElementById(context, enclosing.getFullName());
			return searchTree(parent, getFullName(), new ArrayList());
		}
	}
	
	// Depth-first search starting from the last child; visited ids stop cycles
	public static ModelElement3 searchTree(ModelElement3 root, String id, List<String> history) {
		// A missing parent lookup or child yields null instead of an exception.
		if (root == null) {
			return null;
		}
		String rootId = root.getId();
		// The id is compared before the history check, so a target reached twice is still found.
		if (rootId.equals(id)) {
			return root;
		} else if (history.contains(rootId)) {
			return null;
		} else {
			// The id is recorded before descending, so a cycle back to this element stops at the
			// history check.
			history.add(rootId);
			// With three children the search tries index 2, then 1, then 0, and returns the first
			// hit found depth-first.
			int i = root.childrenCount() - 1;
			while (i >= 0) {
				ModelElement3 child = root.getChildAt(i);
				ModelElement3 target = searchTree(child, id, history);
				if (target != null) {
					return target;
				}
				i--;
			}
		}
		return null;
	}

	/** The node's members, as the change preview tries them. */
	public SymbolWrapper[] getSymbols() {
		return getMembers();
	}

	public NodeWrapper getParentNode() {
		return getEnclosing();
	}

	/** The id of the node's element: its full name. */
	public String getNodeId() {
		return getFullName();
	}

	/** What findElement tests a root by: its display name. */
	public String getNodeType() {
		return getDisplayName();
	}

	public ModelElement3 getElement(ModelProvider context) {
		return findElement(context);
	}

	public ModelProperty getProperty() {
		return getLocation();
	}

	public static ModelElement3 findDescendant(ModelElement3 root, String id, List<String> history) {
		return searchTree(root, id, history);
	}
}
