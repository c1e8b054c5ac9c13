/*
 * Joins conditions by logical OR: evaluate asks each in array order, stops at the first that
 * holds, and returns false when none holds or none were given.
 */
package model.validation;

import app.model.ModelElement3;
import app.model.ModelRepository2;

public final class AnyOfCondition implements Condition {

	private final Condition[] conditions;

	public AnyOfCondition(Condition... conditions) {
		super();
		this.conditions = conditions;
	}

	public boolean evaluate(ModelElement3 element, ModelRepository2 repository) {
		for(int i=0; i<conditions.length; i++) {
			if(conditions[i].evaluate(element, repository)) {
				return true;
			}
		}
		return false;
	}

}
