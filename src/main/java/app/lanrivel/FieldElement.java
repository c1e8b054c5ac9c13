/*
 * Adds nothing to AttributeSynch; TreeNodeFactory.createInterfaceElement returns a new one.
 */
package app.lanrivel;

import app.model3.AttributeSynch;

public class FieldElement extends AttributeSynch {

	public FieldElement() {
		super();
	}

}
