package app.model;

/**
 * A change item for a file of the project (a profile, an icon) that a copied element depends on:
 * its name, and its path in the project, which is also its id.
 */
public class LinkItem extends ModelItem {

	private final String path;

	public LinkItem(String name, String path) {
		super(path, name);
		this.path = path;
	}

	@Override
	public String getPath() {
		return path;
	}
}
