package app.change;

/**
 * A numbering resource (the id format of a model type) that the server's revision changed.
 */
public abstract class ModelLocation extends UpdateRef {

	protected ModelLocation(String id) {
		super(id);
	}

	public String getTitle() {
		return getName();
	}
}
