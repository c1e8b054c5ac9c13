/*
 * Adds nothing to OperationSynch; TreeNodeFactory.createConstructorElement returns a new one.
 */
package app.lanrivel;

import app.model3.OperationSynch;

public class ParameterElement extends OperationSynch {

	public ParameterElement() {
		super();
	}
}
