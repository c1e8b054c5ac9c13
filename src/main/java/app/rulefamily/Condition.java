package app.rulefamily;

import app.model.ModelElement3;

/** A condition column of a rule family's decision table: a "DMCondition" child of the family. */
public class Condition {

	final ModelElement3 element;

	Condition(ModelElement3 element) {
		this.element = element;
	}

	public String getName() {
		return element.getName();
	}

	public String getId() {
		return element.getId();
	}
}
