/*
 * Concrete OperationSynch that ModelFactory.createConstructorElement creates; its constructor is
 * visible only within this package.
 */
package app.model.tree2;

import app.model3.OperationSynch;

public class DefaultRelation extends OperationSynch {


	DefaultRelation(){}
}
