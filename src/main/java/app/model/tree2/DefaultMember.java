/*
 * Concrete ParameterSynch that ModelFactory.createMethodElement creates; its constructor is
 * visible only within this package.
 */
package app.model.tree2;

import app.model3.ParameterSynch;

public class DefaultMember extends ParameterSynch {

	DefaultMember(){}
}
