package app.change;

import app.model.ItemRef;
import app.model.ModelItem;

/**
 * What the server's revision changed, as an update brings it: its id, its name (the id until one
 * is set) and whether the update is included.
 */
public abstract class UpdateRef implements ItemRef {

	private final String id;
	private String name;
	private boolean included = true;

	protected UpdateRef(String id) {
		this.id = id;
		this.name = id;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** The update is known by its id. */
	public String getReference() {
		return id;
	}

	public boolean isChanged() {
		return true;
	}

	public boolean isIncluded() {
		return included;
	}

	public void setIncluded(boolean included) {
		this.included = included;
	}

	/** The update concerns the local change of the same id. */
	public boolean matches(ModelItem item) {
		return item != null && id != null && id.equals(item.getId());
	}
}
