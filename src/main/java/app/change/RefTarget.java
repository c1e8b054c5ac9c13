package app.change;

import app.model.ItemRef;
import app.model.ModelItem;

/**
 * A model element that the server's revision changed, as an update brings it.
 */
public abstract class RefTarget implements ItemRef {

	private final String id;
	private String name;
	private boolean included = true;
	private RefGroup[] diagramUpdates = new RefGroup[0];

	protected RefTarget(String id) {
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

	/** The updates of the element's shapes on the diagrams. */
	public RefGroup[] getDiagramUpdates() {
		return diagramUpdates;
	}

	public void setDiagramUpdates(RefGroup[] diagramUpdates) {
		this.diagramUpdates = diagramUpdates;
	}
}
