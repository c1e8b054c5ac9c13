package app.model;

/**
 * A data object of a business process: whether it is required for start and produced at completion.
 */
public interface DataObject extends ModelElement3 {

    boolean isProducedAtCompletion();

    void setProducedAtCompletion(boolean produced);

    boolean isRequiredForStart();

    void setRequiredForStart(boolean required);

    /** The states the data object can be in (its "possibleStates"). */
    default ModelElementCollection getPossibleStates() {
        return getModelPropertyAsMetaModelElementCollection("possibleStates", true);
    }
}
