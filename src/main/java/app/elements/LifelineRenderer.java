package app.elements;

/**
 * The id attribute that a synchronization gives a class: the attribute's name and the name entry
 * it carries (the name of the column it maps to), until the attribute is made.
 */
public class LifelineRenderer {

	private final String name;
	private final String entry;

	public LifelineRenderer(String name, String entry) {
		this.name = name;
		this.entry = entry;
	}

	/** The id attribute's name. */
	public String getName() {
		return name;
	}

	/** The name entry the id attribute takes over from its class. */
	public String getEntry() {
		return entry;
	}
}
