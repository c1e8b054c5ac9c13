package app.model;

/**
 * A partition of a swimlane, heading one row or one column of its cells: the model elements it
 * holds (its "containedElements").
 */
public interface Partition extends ModelElement3 {

    default ModelElementCollection getContainedElements() {
        return getModelPropertyAsMetaModelElementCollection("containedElements", true);
    }
}
