package app.model;

/**
 * A branch in the changes tree, known by its name.
 */
public class Branch {
	private final String name;

	public Branch(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
