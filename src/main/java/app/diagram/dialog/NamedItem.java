/*
 * Holds a single name that is fixed when the object is constructed.
 */
package app.diagram.dialog;

public class NamedItem {

	private final String name;

	public NamedItem(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
