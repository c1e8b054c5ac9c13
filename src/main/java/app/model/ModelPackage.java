package app.model;

/**
 * A swimlane (model type "ActivitySwimlane2"), as the model hands it out: the partitions it is
 * cut into along each side (properties "horizontalPartitions" and "verticalPartitions"), the lane
 * set of a pool ("partitionSet"), and its children.
 */
public interface ModelPackage extends ModelElement3 {

    default PartitionList getHorizontalPartitions() {
        return partitions("horizontalPartitions");
    }

    default PartitionList getVerticalPartitions() {
        return partitions("verticalPartitions");
    }

    /** The partitions a swimlane of one side holds: its vertical partitions. */
    default PartitionList getPartitions() {
        return getVerticalPartitions();
    }

    /**
     * The partition list kept in the property, made on first use; a plain collection an importer
     * put there is taken over into a partition list with the same elements.
     */
    private PartitionList partitions(String property) {
        ModelElementCollection held = getModelPropertyAsCompositeMetaModelElementCollection(property);
        if (held instanceof PartitionList) {
            return (PartitionList) held;
        }
        PartitionList list = new PartitionList();
        if (held != null) {
            for (ModelElement3 element : held.toMetaModelElementArray()) {
                list.addPartition(element);
            }
        }
        setModelPropertyAsCompositeMetaModelElementCollection(property, list);
        return list;
    }

    /** The meta models the package uses first (a project root's own), or null when it keeps none. */
    default MetaModelList getPrimaryMetaModels() {
        ModelElementCollection held = getModelPropertyAsCompositeMetaModelElementCollection("primaryMetaModels");
        return held instanceof MetaModelList ? (MetaModelList) held : null;
    }

    /** The meta models the package takes from elsewhere, or null when it keeps none. */
    default MetaModelList getSecondaryMetaModels() {
        ModelElementCollection held = getModelPropertyAsCompositeMetaModelElementCollection("secondaryMetaModels");
        return held instanceof MetaModelList ? (MetaModelList) held : null;
    }

    default PartitionSet getPartitionSet() {
        ModelElementCollection held = getModelPropertyAsCompositeMetaModelElementCollection("partitionSet");
        return held instanceof PartitionSet ? (PartitionSet) held : null;
    }

    default void setPartitionSet(PartitionSet set) {
        setModelPropertyAsCompositeMetaModelElementCollection("partitionSet", set);
    }

    /** The swimlane's children in their order, to find a child's position among them. */
    default ModelElementCollection getOwnedElements() {
        ModelElementList owned = new ModelElementList();
        for (ModelElement3 child : toChildrenArray()) {
            owned.addMetaModelElement(child);
        }
        return owned;
    }

    /** The list that holds the package's partitions (getPartitions). */
    default PartitionList getContainer() {
        return getPartitions();
    }
}
