package app.model;

/**
 * A patch in the local changes tree: its label, kind and file path.
 */
public class Patch {
	private final String label;
	private final String kind;
	private final String path;

	public Patch(String label, String kind, String path) {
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
