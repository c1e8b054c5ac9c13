package app2.items;

/**
 * A branch in the changes tree, known by its name.
 */
public class BranchItem {
	private final String name;

	public BranchItem(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
