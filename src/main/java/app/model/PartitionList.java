package app.model;

/**
 * The partitions of a swimlane along one side (its horizontal or its vertical partitions), in the
 * order they are drawn.
 */
public class PartitionList extends ModelElementList {

    public void addPartition(ModelElement3 partition) {
        addMetaModelElement(partition);
    }

    public void add(ModelElement3 partition) {
        addPartition(partition);
    }

    public void addElement(ModelElement3 partition) {
        addPartition(partition);
    }

    /** The partition at the index, in the order drawn. */
    public Partition getPartition(int index) {
        return (Partition) getMetaModelElementAt(index);
    }

    /** The partition of the id, or null. */
    public Partition findPartition(String id) {
        return (Partition) getMetaModelElementById(id);
    }
}
