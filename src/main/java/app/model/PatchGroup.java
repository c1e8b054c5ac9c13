package app.model;

/**
 * A group of patches in the local changes tree: its label, kind and folder path.
 */
public class PatchGroup {
	private final String label;
	private final String kind;
	private final String path;

	public PatchGroup(String label, String kind, String path) {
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
