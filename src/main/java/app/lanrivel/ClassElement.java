/*
 * Adds nothing to NamespaceSynch; TreeNodeFactory.createTypeElement returns a new one.
 */
package app.lanrivel;

import app.model3.NamespaceSynch;

public class ClassElement extends NamespaceSynch {

	public ClassElement() {
		super();
	}
	
}
