/*
 * True when the element has at least one child of the kind named at construction; the repository
 * is not used.
 */
package model.validation;

import app.model.ModelElement3;
import app.model.ModelRepository2;

public final class HasChildren implements Condition {

	private final String childName;

	public HasChildren(String childName) {
		this.childName = childName;
	}

	public boolean evaluate(ModelElement3 element, ModelRepository2 repository) {
		return element.childrenCount(childName) > 0;
	}

}
