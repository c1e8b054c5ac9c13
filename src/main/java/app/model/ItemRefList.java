package app.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of change items and item groups, as the shelf and change list trees show it:
 * changed and matching through what it holds.
 */
public abstract class ItemRefList implements ItemRef {

	private final String name;
	private String description;
	private final List<Object> children = new ArrayList<Object>();

	protected ItemRefList(String name) {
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
