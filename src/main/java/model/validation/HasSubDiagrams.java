/*
 * True when subDiagramCount of the element is above zero; the repository is not used.
 */
package model.validation;

import app.model.ModelElement3;
import app.model.ModelRepository2;

public final class HasSubDiagrams implements Condition {

	public HasSubDiagrams() {
		super();
	}

	public boolean evaluate(ModelElement3 element, ModelRepository2 repository) {
		return element.subDiagramCount() > 0;
	}

}
