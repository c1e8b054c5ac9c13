package app2.items;

/**
 * A leaf of the changes tree, known by its name.
 */
public class ChangeTreeLeafItem {
	private final String name;

	public ChangeTreeLeafItem(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
