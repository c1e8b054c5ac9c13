package app.model;

/**
 * A property of a classifier, such as an attribute or a port: a typed element whose aggregation
 * kind is kept in the property "aggregation".
 */
public interface RealizingClassifier extends ModelElement3 {

    default int getAggregationKind() {
        return getModelPropertyAsInt("aggregation");
    }

    void setMultiplicity(String multiplicity);

    /** The multiplicity the element has now, which a reader keeps when the source gives none. */
    default String getMultiplicityName() {
        return getModelPropertyAsString("multiplicity");
    }

    /** Whether a port passes the requests it receives to its classifier's behaviour ("behavioral"). */
    default boolean isBehavioral() {
        return getModelPropertyAsBoolean("behavioral");
    }

    default void setBehavioral(boolean behavioral) {
        setModelPropertyAsBoolean("behavioral", behavioral);
    }
}
