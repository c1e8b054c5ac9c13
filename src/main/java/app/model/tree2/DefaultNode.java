/*
 * Concrete NamespaceSynch that ModelFactory.createTypeElement creates; its constructor is visible
 * only within this package.
 */
package app.model.tree2;

import app.model3.NamespaceSynch;

public class DefaultNode extends NamespaceSynch {
	
	DefaultNode(){}

}
