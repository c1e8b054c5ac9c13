package app.template;

import v.cez.ExpressionProperty;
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
        return getCfuProperty(getModelElement(), "guardCondition");
    }

    @Override
    protected ExpressionProperty findScript() {
        return getCfuProperty(getModelElement(), "expression");
    }
}
