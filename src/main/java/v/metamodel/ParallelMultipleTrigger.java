package v.metamodel;

import app.model.ModelElement3;

/**
 * The parallel multiple trigger of a business process event; callers tell it apart from the other triggers by its type alone.
 */
public interface ParallelMultipleTrigger extends ModelElement3 {

    default void setInterrupting(boolean interrupting) {
        setModelPropertyAsBoolean("interrupting", interrupting);
    }
}
