package app.model;

/**
 * An item of the local changes tree with a label, a kind and a file path.
 */
public abstract class LocalChangeItem {
	private final String label;
	private final String kind;
	private final String path;

	protected LocalChangeItem(String label, String kind, String path) {
		this.label = label;
		this.kind = kind;
		this.path = path;
	}

	public String getLabel() {
		return label;
	}

	public String getKind() {
		return kind;
	}

	public String getPath() {
		return path;
	}
}
