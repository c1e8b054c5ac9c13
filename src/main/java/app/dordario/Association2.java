package app.dordario;

import app.model5.ModelElement2;

public class Association2 extends ModelElement2 {

	/**
	 * Create a new Association object
	 */
	public Association2() {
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
