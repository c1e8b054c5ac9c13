/*
 * Condition that ignores both arguments and returns false for every element.
 */
package model.validation;

import app.model.ModelElement3;
import app.model.ModelRepository2;

public final class NeverTrue implements Condition {

	public NeverTrue() {
	
	}

	public boolean evaluate(ModelElement3 model, ModelRepository2 repository) {
		return false;
	}

}
