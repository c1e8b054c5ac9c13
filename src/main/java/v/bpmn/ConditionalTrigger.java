package v.bpmn;

import app.model.ModelElement3;

/**
 * The conditional trigger of a business process event; callers tell it apart from the other triggers by its type alone.
 */
public interface ConditionalTrigger extends ModelElement3 {

    default void setInterrupting(boolean interrupting) {
        setModelPropertyAsBoolean("interrupting", interrupting);
    }
}
