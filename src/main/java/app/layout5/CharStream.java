package app.layout5;

/**
 * How FilterLayer runs its constraints layouter on a graph whose nodes nest: 0 as it is, 1 with
 * the parent of each node published under PARENT_KEY, 2 with the nesting set aside.
 */
class CharStream {

	/** The key of the parent map that the constraints layouter reads. */
	static final Object PARENT_KEY = "app.layout5.CharStream.PARENT_KEY";

	private final int hierarchyMode;

	CharStream(int hierarchyMode) {
		this.hierarchyMode = hierarchyMode;
	}

	int getHierarchyMode() {
		return hierarchyMode;
	}
}
