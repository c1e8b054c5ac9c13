package app.model;

/**
 * A partition of a swimlane.
 */
public interface ActivityPartition extends ActivityGroupElement {

    /** The nodes and edges the partition holds (its "containedElements"). */
    default ModelElementCollection getContents() {
        return getModelPropertyAsMetaModelElementCollection("containedElements", true);
    }
}
