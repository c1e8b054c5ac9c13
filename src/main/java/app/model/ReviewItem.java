package app.model;

import app.diff.ChangeState;
import app.diff.DetailItem;

/**
 * A model element that the other side (the server) changed, as an update brings it: its property
 * changes and the changed elements and groups under it, like a local change of the element. It is
 * included while enabled.
 */
public class ReviewItem extends DetailItem implements ItemRef {

	public ReviewItem(String id) {
		super(id);
	}

	/** The changed items under it, as the version control tree lists its members. */
	public Object[] getMembers() {
		return getChildren().toArray();
	}

	public boolean isIncluded() {
		return isEnabled();
	}

	/** The update concerns an item of the same element. */
	public boolean matches(ModelItem item) {
		return item != null && getId() != null && getId().equals(item.getId());
	}

	/**
	 * Whether a local change of the same element makes this update redundant. Under rule 1 each
	 * property change of the update must be one the local item holds with the same new value.
	 */
	public boolean matches(DetailItem local, int rule) {
		if (!matches(local)) {
			return false;
		}
		for (ChangeState change : getStates()) {
			boolean found = false;
			for (ChangeState other : local.getStates()) {
				if (other.getKey().equals(change.getKey())
						&& java.util.Objects.equals(other.getNewValue(), change.getNewValue())) {
					found = true;
					break;
				}
			}
			if (!found) {
				return false;
			}
		}
		return true;
	}
}
