package app.dordario;

import app.model5.ModelElement2;

/**
 * An extension point of a use case element: its name and documentation.
 */
public class ExtensionPoint extends ModelElement2 {

	/**
	 * Create a new ExtensionPoint instance
	 */
	public ExtensionPoint() {
		super();
	}

	/**
	 * Every property of this element defaults to the empty string.
	 */
	@Override
	public String defaultValueFor(String property) {
		return "";
	}
}
