package app.model;

/**
 * A reference to a changed item of some kind at a path, as the version control tree lists it
 * under its label. It concerns the item of its id.
 */
public class ChangeAdapter implements ItemRef {

	private final String id;
	private final String label;
	private final String kind;
	private final String path;

	public ChangeAdapter(String id, String label, String kind, String path) {
		this.id = id;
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

	public boolean isChanged() {
		return true;
	}

	public boolean isIncluded() {
		return true;
	}

	public boolean matches(ModelItem item) {
		return item != null && id != null && id.equals(item.getId());
	}
}
