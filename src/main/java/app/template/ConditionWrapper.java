/*
 * Supplies the "guardCondition" and "expression" properties of a model element to the inherited
 * ActionWrapper logic by overriding its two expression lookup hooks, so guard conditions are
 * edited the same way as actions.
 */
package app.template;

import app.model.ExpressionProperty;
import app.model.ModelElement3;

/**
 * Wrapper for the guard condition and expression of a model element
 *
 */
public class ConditionWrapper extends ActionWrapper {

    public ConditionWrapper(ModelElement3 element, boolean nicknameMode) {
        super(element, nicknameMode);
    }

    @Override
    protected ExpressionProperty findRecurrenceCondition() {
        return getExpressionProperty(getModelElement(), "guardCondition");
    }

    @Override
    protected ExpressionProperty findScript() {
        return getExpressionProperty(getModelElement(), "expression");
    }
}
