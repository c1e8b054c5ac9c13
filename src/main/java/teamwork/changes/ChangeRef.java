package teamwork.changes;

import app.model.ItemRef;
import app.model.ModelItem;

/**
 * The common part of the change tree's server-side notes (the refs): the id, name and model type of
 * the item changed on the server, and the id of the diagram or container that owns it. A ref
 * carries its change as long as it is included, and it concerns the local change item of the same
 * id, which the tree then lists once.
 */
public abstract class ChangeRef implements ItemRef {

	private final String id;
	private final String name;
	private final String type;
	private final String ownerId;
	private boolean included = true;

	protected ChangeRef(String id, String name, String type, String ownerId) {
		this.id = id;
		this.name = name;
		this.type = type;
		this.ownerId = ownerId;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getOwnerId() {
		return ownerId;
	}

	public void setIncluded(boolean included) {
		this.included = included;
	}

	@Override
	public boolean isChanged() {
		return true;
	}

	@Override
	public boolean isIncluded() {
		return included;
	}

	@Override
	public boolean matches(ModelItem item) {
		return id != null && item != null && id.equals(item.getId());
	}

	@Override
	public String toString() {
		return name;
	}
}
