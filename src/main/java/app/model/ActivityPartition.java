package app.model;

/**
 * A partition of a swimlane.
 */
public interface ActivityPartition extends ModelElement3 {

    /** The nodes and edges the partition holds (its "containedElements"). */
    default ModelElementCollection getContents() {
        return getModelPropertyAsMetaModelElementCollection("containedElements", true);
    }
}
