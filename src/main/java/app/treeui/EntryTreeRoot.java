/*
 * Root node that lazily builds one ModelTypeNode per Definition in the array given to setEntries.
 * Nodes are cached by definition name, so reloading the same names reuses nodes and keeps their
 * state. A newly built node takes its initial selection from the hidden flag of the matching entry
 * in ModelTypeTreePanel.cachedModel, if one exists.
 */
package app.treeui;

import java.util.Hashtable;

import javax.swing.tree.DefaultMutableTreeNode;

import app.markup.Definition;

class EntryTreeRoot extends LazyTreeNode {
	final ModelTypeTreePanel owner;
	private Definition[] entries;
	private Hashtable nodeCache = new Hashtable();

	EntryTreeRoot(ModelTypeTreePanel owner) {
		this.owner = owner;
	}

	public void setEntries(Definition[] entries) {
		this.entries = entries;
		this.setUserObject(entries);
	}

	/**
	 * Matching is by name only; a match also copies the entry's values into the node's model type
	 * as a side effect.
	 */
	protected boolean matchesEntry(BaseTreeNode node, Object entry) {
		boolean result = ((ModelTypeNode) node).getModelType().getName().equals(((Definition) entry).getName());
		if (result) {
			((ModelTypeNode) node).getModelType().setValues(((Definition) entry).getValues());
		}
		return result;
	}

	protected BaseTreeNode createNode(Object obj) {
		Definition entry = (Definition) obj;
		// Hashtable keys cannot be null, so every entry must have a name; an existing node only
		// gets its definition swapped and keeps its selection.
		ModelTypeNode node = (ModelTypeNode) nodeCache.get(entry.getName());
		if (node == null) {
			node = new ModelTypeNode(owner, entry);
			nodeCache.put(entry.getName(), node);
			if (ModelTypeTreePanel.cachedModel != null) {
				Definition _entry = ModelTypeTreePanel.cachedModel.findByName(entry.getName());
				if (_entry != null) {
					node.setSelected(_entry.isHidden());
				}
			}
		} else {
			node.setModelType(entry);
		}

		return node;
	}

	protected Object[] getChildObjects() {
		return entries;
	}

	/**
	 * Returns the same array as getChildObjects.
	 */
	public Definition[] isSelected() {
		return entries;
	}

	protected DefaultMutableTreeNode createChildNode(Object obj) {
		return createNode(obj);
	}
}
