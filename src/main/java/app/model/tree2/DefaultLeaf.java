/*
 * Concrete AttributeSynch that ModelFactory.createInterfaceElement creates; its constructor is
 * visible only within this package.
 */
package app.model.tree2;

import app.model3.AttributeSynch;

public class DefaultLeaf extends AttributeSynch {

	DefaultLeaf(){}
}
