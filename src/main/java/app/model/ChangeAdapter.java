package app.model;

/**
 * A reference to a changed item of some kind at a path, as the version control tree lists it
 * under its label. It concerns the item of its id.
 */
public class ChangeAdapter extends LocalChangeItem implements ItemRef {

	private final String id;

	public ChangeAdapter(String id, String label, String kind, String path) {
		super(label, kind, path);
		this.id = id;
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
