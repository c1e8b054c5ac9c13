/*
 * Adds nothing to ParameterSynch; TreeNodeFactory.createMethodElement returns a new one.
 */
package app.lanrivel;

import app.model3.ParameterSynch;

public class PackageElement extends ParameterSynch {

	public PackageElement() {
		super();
	}

}
