package app.change;

/**
 * A diagram element (a shape) that the server's revision changed, as an update brings it.
 */
public abstract class RefGroup extends RefBase {

	protected RefGroup(String id) {
		super(id);
	}

	/** The diagram the shape is on. */
	public String getDiagramId() {
		return getOwnerId();
	}

	/** The shape's id on its diagram. */
	public String getElementId() {
		return getId();
	}

	public String getElementType() {
		return getType();
	}
}
