/*
 * True when the collection property named at construction can be looked up, with false as the
 * second argument, and is non-null and not empty; a null collection yields false.
 */
package model.validation;

import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelRepository2;

public final class HasNonEmptyCollection implements Condition {

	private final String propertyName;

	public HasNonEmptyCollection(String propertyName) {
		this.propertyName = propertyName;
	}

	public boolean evaluate(ModelElement3 element, ModelRepository2 repository) {
		ModelElementCollection coll = element.getModelPropertyAsCompositeMetaModelElementCollection(propertyName, false);
		return coll != null && !coll.isMetaModelElementEmpty();
	}

}
