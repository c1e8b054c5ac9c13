package app.change;

/**
 * A model element that the server's revision changed, as an update brings it.
 */
public abstract class RefTarget extends UpdateRef {

	private RefGroup[] diagramUpdates = new RefGroup[0];

	protected RefTarget(String id) {
		super(id);
	}

	/** The updates of the element's shapes on the diagrams. */
	public RefGroup[] getDiagramUpdates() {
		return diagramUpdates;
	}

	public void setDiagramUpdates(RefGroup[] diagramUpdates) {
		this.diagramUpdates = diagramUpdates;
	}
}
