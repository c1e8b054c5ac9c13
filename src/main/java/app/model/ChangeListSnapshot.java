package app.model;

/**
 * A saved snapshot of a change list: its label, kind and file path.
 */
public class ChangeListSnapshot {
	private final String label;
	private final String kind;
	private final String path;

	public ChangeListSnapshot(String label, String kind, String path) {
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
