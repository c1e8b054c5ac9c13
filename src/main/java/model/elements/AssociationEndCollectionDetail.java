package model.elements;

import app.model.ModelElement3;

/**
 * The collection detail of an association end, which the end owns through its composite property
 * "collectionDetail": its union, bag and sequence flags ("union", "bag", "sequence"), the end it
 * subsets ("subsetsValue") and the name of the subsetted property ("subsetsProperty").
 */
public interface AssociationEndCollectionDetail extends ModelElement3 {

    default boolean isUnion() {
        return getModelPropertyAsBoolean("union");
    }

    default boolean isBag() {
        return getModelPropertyAsBoolean("bag");
    }

    default boolean isSequence() {
        return getModelPropertyAsBoolean("sequence");
    }

    /** The subsetted end, or null. */
    default ModelElement3 getSubsetsValue() {
        return getModelPropertyAsMetaModelElement("subsetsValue");
    }

    default String getSubsetsProperty() {
        return getModelPropertyAsString("subsetsProperty");
    }
}
