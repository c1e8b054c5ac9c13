package app.model;

/**
 * A combined fragment of an interaction (model type "CombinedFragment"), as the model hands it
 * out: its interaction operands are its "InteractionOperand" children, and the lifelines it covers
 * are a collection, which callers reach under several names.
 */
public interface CombinedFragment extends ModelElement3 {

    /** The lifelines the fragment covers. */
    ModelElementCollection getCovered();

    default ModelElementCollection getCoveredLifelines() {
        return getCovered();
    }

    default ModelElementCollection getCoveredElements() {
        return getCovered();
    }

    default ModelElementCollection getElements() {
        return getCovered();
    }

    default ModelElementCollection getMetaModelElements() {
        return getCovered();
    }

    default ModelElementCollection getMetaModel() {
        return getCovered();
    }

    /** The fragment's operator (alt, opt, loop, ...), kept as its name. */
    default void setInteractionOperator(app.uml.InteractionOperator operator) {
        setModelPropertyAsString("interactionOperator", operator == null ? null : operator.getValue());
    }

    default void setOperator(app.uml.InteractionOperator operator) {
        setInteractionOperator(operator);
    }
}
