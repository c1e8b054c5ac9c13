package app.change;

/**
 * A diagram that the server's revision changed, as an update brings it.
 */
public abstract class RefEntry extends RefBase {

	protected RefEntry(String id) {
		super(id);
	}

	/** The diagram the update concerns: its id. */
	public String getDiagramId() {
		return getId();
	}
}
