/*
 * Concrete DataTypeSynch that ModelFactory.createEnumElement creates; its constructor is visible
 * only within this package.
 */
package app.model.tree2;

import app.model3.DataTypeSynch;

public class DefaultAttribute extends DataTypeSynch {

	DefaultAttribute(){}
}
