package app.model;

/**
 * The call action type of a message ("ActionTypeCall"): the operation it calls.
 */
public interface ActionCall extends ModelElement3 {

    /** The operation the message calls. */
    default ModelElement3 getOperation() {
        return getModelPropertyAsMetaModelElement("operation");
    }

    default void setOperation(ModelElement3 value) {
        setModelPropertyAsMetaModelElement("operation", value);
    }

    /** The element a call behavior action calls, held as its operation. */
    default void setCalledElement(ModelElement3 element) {
        setOperation(element);
    }

    default void setBehavior(ModelElement3 behavior) {
        setOperation(behavior);
    }

    /** The attribute (association end) the call is made through (property "associationEnd"). */
    default AssociationEnd3 getAttribute() {
        return (AssociationEnd3) getModelPropertyAsMetaModelElement("associationEnd");
    }


    default void setAssociationEnd(AssociationEnd3 end) {
        setModelPropertyAsMetaModelElement("associationEnd", end);
    }

    default void setEnd(AssociationEnd3 end) {
        setAssociationEnd(end);
    }

    default void setAttribute(AssociationEnd3 end) {
        setAssociationEnd(end);
    }

    default String getTarget() {
        return getModelPropertyAsString("target");
    }

    default String getGuard() {
        return getModelPropertyAsString("guard");
    }

    default String getScript() {
        return getModelPropertyAsString("script");
    }

    /** The end the call is made through, the call's source. */
    default ModelElement3 getSourceElement() {
        return getAttribute();
    }

    /** The operation called, the call's target. */
    default ModelElement3 getTargetElement() {
        return getOperation();
    }
}
