package model.validation;

import app.model.ModelElement;
import app.model.ModelRepository;

public final class HasChildren implements Condition {

	private final String childName;

	public HasChildren(String childName) {
		this.childName = childName;
	}

	public boolean evaluate(ModelElement element, ModelRepository repository) {
		// A zero count or a name with no children both give false.
		return element.childrenCount(childName) > 0;
	}

}
