/*
 * True when the element's boolean property named at construction differs from the default its
 * model type declares under that same name, as read through the inherited booleanDefault helper.
 */
package model.validation;

import app.model.ModelElement3;
import app.model.ModelRepository2;

public final class PropertyDiffersFromDefault extends BaseCondition {

	private final String propertyName;

	public PropertyDiffersFromDefault(String name) {
		propertyName = name;
	}

	public boolean evaluate(ModelElement3 model, ModelRepository2 repository) {
		boolean result = false;
		if (model.getModelPropertyAsBoolean(propertyName) != booleanDefault(model.getModelType(), propertyName)) {
			result = true;
		}
		return result;
	}

}
