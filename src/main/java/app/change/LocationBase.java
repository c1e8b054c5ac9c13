package app.change;

import app.model.ItemRef;
import app.model.ModelItem;

/**
 * A project file that the server's revision changed, known by its path.
 */
public abstract class LocationBase implements ItemRef {

	private final String id;
	private String name;
	private boolean included = true;

	protected LocationBase(String id) {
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
