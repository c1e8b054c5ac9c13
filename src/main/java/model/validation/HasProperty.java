/*
 * True when the composite property named at construction is non-null, whatever its type or
 * content; the repository is not used.
 */
package model.validation;

import app.model.ModelElement3;
import app.model.ModelRepository2;

public final class HasProperty implements Condition {

	private final String propertyName;

	public HasProperty(String propertyName) {
		super();
		this.propertyName = propertyName;
	}

	public boolean evaluate(ModelElement3 element, ModelRepository2 repository) {
		return element.getModelPropertyAsCompositeMetaModelElement(propertyName) != null;
	}

}
