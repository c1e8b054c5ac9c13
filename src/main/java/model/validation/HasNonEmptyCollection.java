package model.validation;

import app.model.ModelElement;
import app.model.ModelElementCollection;
import app.model.ModelRepository;

public final class HasNonEmptyCollection implements Condition {

	private final String propertyName;

	public HasNonEmptyCollection(String propertyName) {
		this.propertyName = propertyName;
	}

	public boolean evaluate(ModelElement element, ModelRepository repository) {
		// Passing false is assumed not to create the collection; null counts as empty.
		ModelElementCollection coll = element.getModelPropertyAsCompositeMetaModelElementCollection(propertyName, false);
		return coll != null && !coll.isMetaModelElementEmpty();
	}

}
