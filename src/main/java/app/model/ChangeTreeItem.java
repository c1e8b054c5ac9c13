package app.model;

/**
 * A leaf of the changes tree, known by its name.
 */
public class ChangeTreeItem {
	private final String name;

	public ChangeTreeItem(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
