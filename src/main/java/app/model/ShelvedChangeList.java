package app.model;

import java.util.ArrayList;
import java.util.List;

import app2.items.ShelvedListItem;

/**
 * A change list put aside on a shelf: it holds the shelved files and knows the shelf it is on.
 */
public class ShelvedChangeList extends ModelItem implements ShelvedListItem {

	private final List<Object> children = new ArrayList<Object>();
	private Object parent;
	private ModelProperty property;

	public ShelvedChangeList(String id, String name) {
		super(id, name);
	}

	public void add(Object child) {
		children.add(child);
	}

	public Object[] getChildren() {
		return children.toArray();
	}

	public Object getParent() {
		return parent;
	}

	public void setParent(Object parent) {
		this.parent = parent;
	}

	public ModelProperty getProperty() {
		return property;
	}

	public void setProperty(ModelProperty property) {
		this.property = property;
	}
}
