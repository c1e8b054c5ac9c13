package app.dordario;

import app.model5.ModelElement2;

/**
 * A test procedure referenced by the test steps of a test suite
 */
public class Procedure extends ModelElement2 {

	/**
	 * Create a new Procedure instance
	 */
	public Procedure() {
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
