package app.change;

/**
 * A diagram that the server's revision changed.
 */
public class RefItem extends RefEntry {

	public RefItem(String id) {
		super(id);
	}

	public String getLabel() {
		return getName();
	}

	/** The diagram type. */
	public String getKind() {
		return getType();
	}

	/** Where the diagram lies: the model element that owns it. */
	public String getPath() {
		return getOwnerId();
	}
}
