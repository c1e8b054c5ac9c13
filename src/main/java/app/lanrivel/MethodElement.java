/*
 * Adds nothing to DataTypeSynch; TreeNodeFactory.createEnumElement returns a new one.
 */
package app.lanrivel;

import app.model3.DataTypeSynch;

public class MethodElement extends DataTypeSynch {

	public MethodElement() {
		super();
	}
}
