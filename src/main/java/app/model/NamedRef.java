package app.model;

import app.diff.ChangeState;

/**
 * A reference that an update changed, as the version control tree shows it: its title, the item
 * that owns it and the name of the element it lies in, and its property changes. It concerns the
 * local change of the item it refers to.
 */
public class NamedRef implements ItemRef {

	private final String id;
	private final String title;
	private final ModelItem owner;
	private final String parentName;
	private final ChangeState[] changeItems;

	public NamedRef(String id, String title, ModelItem owner, String parentName, ChangeState[] changeItems) {
		this.id = id;
		this.title = title;
		this.owner = owner;
		this.parentName = parentName;
		this.changeItems = changeItems;
	}

	public String getTitle() {
		return title;
	}

	public ModelItem getOwner() {
		return owner;
	}

	public String getParentName() {
		return parentName;
	}

	public ChangeState[] getChangeItems() {
		return changeItems;
	}

	public boolean isChanged() {
		return changeItems.length > 0;
	}

	public boolean isIncluded() {
		return true;
	}

	public boolean matches(ModelItem item) {
		return item != null && id != null && id.equals(item.getId());
	}
}
