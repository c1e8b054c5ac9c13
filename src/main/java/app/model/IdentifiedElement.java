package app.model;

/**
 * The identified element element of a business process model, as its readers, writers and mappers use it.
 */
public interface IdentifiedElement extends ModelElement3 {

    /** The element's properties (its "properties"). */
    default ModelElementCollection getProperties() {
        return getModelPropertyAsMetaModelElementCollection("properties");
    }


    /** The states a data object can be in. */
    default ModelElementCollection getPossibleStates() {
        return getModelPropertyAsMetaModelElementCollection("states", true);
    }

    boolean isRequiredForStart();

    void setRequiredForStart(boolean required);

    boolean isProducedAtCompletion();

    void setProducedAtCompletion(boolean produced);

    default boolean isProduceAtCompletion() {
        return isProducedAtCompletion();
    }
}
