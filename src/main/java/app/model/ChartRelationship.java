package app.model;

/**
 * A relationship of a chart diagram from one model element to another, marked with one of the
 * chart's codes.
 */
public interface ChartRelationship extends ModelElement3 {

    ModelElement3 getFromElement();

    ModelElement3 getToElement();

    /** The chart code the relationship is marked with; null when it has none. */
    MatrixValue getCode();

    default ModelElement3 getSource() {
        return getFromElement();
    }

    default ModelElement3 getTarget() {
        return getToElement();
    }
}
