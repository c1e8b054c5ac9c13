package app.rules;

import app.model.ModelElement3;

/**
 * A shape of a decision diagram that shows a rule family (model type "DMRuleFamily"), whose
 * decision table the decision model export writes.
 */
public interface RuleElement {

	ModelElement3 getModelElement();
}
