package app.rulefamily;

import app.model.ModelElement3;

/** A condition made of sub conditions: a "DMCondition" that holds "DMCondition" children of its own. */
public class CompoundCondition extends Condition {

	CompoundCondition(ModelElement3 element) {
		super(element);
	}

	public Condition[] getSubConditions() {
		return RuleFamily.conditionsOf(element);
	}
}
