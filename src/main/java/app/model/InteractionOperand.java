package app.model;

/**
 * An operand of a combined fragment (model type "InteractionOperand"), as the model hands it out:
 * its guard and its messages, each of which callers reach under several names.
 */
public interface InteractionOperand extends ModelElement3 {

    InteractionConstraint getGuard();

    default InteractionConstraint getConstraint() {
        return getGuard();
    }

    default InteractionConstraint getInteractionConstraint() {
        return getGuard();
    }

    void setGuard(InteractionConstraint guard);

    default void setConstraint(InteractionConstraint guard) {
        setGuard(guard);
    }

    default void setInteractionConstraint(InteractionConstraint guard) {
        setGuard(guard);
    }

    /** The messages inside the operand. */
    MessageCollection getMessages();

    default MessageCollection getElements() {
        return getMessages();
    }

    default MessageCollection getMetaModel() {
        return getMessages();
    }

    default MessageCollection getMetaModelElements() {
        return getMessages();
    }

    default ActionElementCollection getActionElements() {
        return getMessages();
    }

    default ActionElementCollection getActionElementCollection() {
        return getMessages();
    }
}
