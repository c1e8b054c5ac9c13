package model.validation;

import app.model.ModelElement;
import app.model.ModelRepository;

public final class HasProperty implements Condition {

	private final String propertyName;

	public HasProperty(String propertyName) {
		super();
		this.propertyName = propertyName;
	}

	public boolean evaluate(ModelElement element, ModelRepository repository) {
		// True whenever the property holds any element, even an empty one.
		return element.getModelPropertyAsCompositeMetaModelElement(propertyName) != null;
	}

}
