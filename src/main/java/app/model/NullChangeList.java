package app.model;

import java.util.ArrayList;
import java.util.List;

import app2.items.NullItem;

/**
 * The changes that no named change list holds.
 */
public class NullChangeList implements ItemRef, NullItem {

	private final String name;
	private String description;
	private final List<Object> children = new ArrayList<Object>();

	public NullChangeList(String name) {
		this.name = name;
	}

	public void add(Object child) {
		children.add(child);
	}

	public Object[] getChildren() {
		return children.toArray();
	}

	public String getDisplayName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTooltip() {
		return description == null ? name : name + ": " + description;
	}

	/** Changed when a change item it holds is changed. */
	public boolean isChanged() {
		for (Object child : children) {
			if (child instanceof ModelItem && ((ModelItem) child).isChanged()
					|| child instanceof ItemRef && ((ItemRef) child).isChanged()) {
				return true;
			}
		}
		return false;
	}

	public boolean isIncluded() {
		return !children.isEmpty();
	}

	/** Matches a change item that it holds, directly or through a child. */
	public boolean matches(ModelItem item) {
		for (Object child : children) {
			if (child == item || child instanceof ItemRef && ((ItemRef) child).matches(item)) {
				return true;
			}
		}
		return false;
	}
}
