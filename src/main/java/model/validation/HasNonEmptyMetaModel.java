/*
 * True when the collection that ModelUtil returns for the element is non-null and not empty. The
 * element is cast to Classifier, so any other element type throws ClassCastException.
 */
package model.validation;

import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelRepository2;
import app.model.ModelUtil;

public final class HasNonEmptyMetaModel implements Condition {
	
	public HasNonEmptyMetaModel() {
		super();
	}

	public boolean evaluate(ModelElement3 element, ModelRepository2 repository) {
		ModelElementCollection metamodel = ModelUtil.getInstance().getCollection(
			(Classifier)element, 
			true);
		return metamodel != null && !metamodel.isMetaModelElementEmpty();
	}

}
