package app.model;

/**
 * A property of a classifier, such as an attribute or a port: a typed element whose aggregation
 * kind is kept in the property "aggregation".
 */
public interface RealizingClassifier extends ModelElement3 {

    default int getAggregationKind() {
        return getModelPropertyAsInt("aggregation");
    }
}
