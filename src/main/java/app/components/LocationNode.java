package app.components;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A node of a tree list: the object it stands for, keyed by getValue and labelled by getLabel.
 * Its children are read (getChildren) the first time it is expanded and kept until they are read
 * again; while they are kept the node is bound (bindNode), and it is unbound when they go.
 */
public abstract class LocationNode {

	private final Object object;
	private final ChildFactory creator;
	private final int icon;
	private LocationNode parent;
	private List<LocationNode> children;
	private boolean expanded;
	private boolean bound;

	protected LocationNode(Object object, ChildFactory creator, int icon) {
		this.object = object;
		this.creator = creator;
		this.icon = icon;
	}

	/** The objects of the node's children, or null where it has none. */
	protected abstract Iterator getChildren();

	protected abstract LocationNode createChild(Object value, ChildFactory creator, int icon);

	/** The text of the node's row. */
	protected String getLabel(Object value) {
		return String.valueOf(value);
	}

	/** The key the tree finds the node by. */
	protected Object getValue(Object value) {
		return value;
	}

	protected boolean isFile(Object value) {
		return false;
	}

	public Object getObject() {
		return object;
	}

	public Object getKey() {
		return getValue(object);
	}

	public String getText() {
		return getLabel(object);
	}

	public int getIcon() {
		return icon;
	}

	/** The tree list that shows the node. */
	public TreeListView getComponent() {
		return (TreeListView) creator;
	}

	public LocationNode getParentLocation() {
		return parent;
	}

	public int getDepth() {
		return parent == null ? 0 : parent.getDepth() + 1;
	}

	/** A node whose children were read and are none. */
	public boolean isLeaf() {
		return children != null && children.isEmpty();
	}

	public boolean isExpanded() {
		return expanded;
	}

	/** Whether the children were read and are kept. */
	public boolean isLoaded() {
		return children != null;
	}

	/** The children read; empty before they are. */
	public List<LocationNode> getChildNodes() {
		return children == null ? new ArrayList<LocationNode>() : children;
	}

	public boolean isBound() {
		return bound;
	}

	/** Reads the children where they are not kept yet and shows them. */
	public void expand() {
		if (!expanded) {
			expanded = true;
			loadChildren();
			getComponent().nodeChanged(this);
		}
	}

	public void collapse() {
		if (expanded) {
			expanded = false;
			getComponent().nodeChanged(this);
		}
	}

	private void loadChildren() {
		if (children == null) {
			List<LocationNode> read = new ArrayList<LocationNode>();
			Iterator values = getChildren();
			while (values != null && values.hasNext()) {
				LocationNode child = createChild(values.next(), creator, icon);
				child.parent = this;
				read.add(child);
			}
			children = read;
			if (!bound) {
				bindNode();
				bound = true;
			}
		}
	}

	/** Reads the children again, keeping the expanded state of the children that stay. */
	public void reloadChildren() {
		List<Object> open = new ArrayList<Object>();
		for (LocationNode child : getChildNodes()) {
			child.collectExpanded(open);
		}
		removeChildren();
		if (expanded) {
			loadChildren();
			for (LocationNode child : getChildNodes()) {
				child.restoreExpanded(open);
			}
		}
		getComponent().nodeChanged(this);
	}

	void collectExpanded(List<Object> keys) {
		if (expanded) {
			keys.add(getKey());
			for (LocationNode child : getChildNodes()) {
				child.collectExpanded(keys);
			}
		}
	}

	void restoreExpanded(List<Object> keys) {
		if (keys.contains(getKey())) {
			expanded = true;
			loadChildren();
			for (LocationNode child : getChildNodes()) {
				child.restoreExpanded(keys);
			}
		}
	}

	/** Drops the children; they are read again when the node is shown expanded. */
	public void removeChildren() {
		if (children != null) {
			for (LocationNode child : children) {
				child.unbindListeners();
			}
			children = null;
		}
		if (bound) {
			unbindNode();
			bound = false;
		}
	}

	/** Drops the children and reads them again if the node is expanded. */
	public void invalidate() {
		reloadChildren();
	}

	/** Binds what the node listens to while its children are kept; the base binds nothing. */
	protected void bindNode() {
	}

	protected void unbindNode() {
	}

	/** Stops every listening of the node and its children, as the node is dropped. */
	public void unbindListeners() {
		if (children != null) {
			for (LocationNode child : children) {
				child.unbindListeners();
			}
		}
		if (bound) {
			unbindNode();
			bound = false;
		}
	}

	/** The node of the key under this one, read where needed, or null. */
	public LocationNode findLoaded(Object key) {
		if (key != null && key.equals(getKey())) {
			return this;
		}
		for (LocationNode child : getChildNodes()) {
			LocationNode found = child.findLoaded(key);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Selects the child of the node with the key, expanding the node. */
	public void selectById(String key) {
		expand();
		getComponent().selectKey(key, true);
	}
}
