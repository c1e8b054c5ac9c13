package model.validation;

import app.model.ModelElement;
import app.model.ModelRepository;

/**
 * Always evaluates to false, whatever the element.
 */
public final class NeverTrue implements Condition {

	public NeverTrue() {
	
	}

	public boolean evaluate(ModelElement model, ModelRepository repository) {
		return false;
	}

}
