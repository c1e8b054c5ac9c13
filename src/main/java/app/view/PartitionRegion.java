package app.view;

/**
 * A region of a swimlane diagram that spans partitions: the ids of the partition shapes it lies in.
 */
public interface PartitionRegion extends DiagramNode {

	String[] getPartitionIds();

	String[] getHorizontalPartitionIds();

	String[] getVerticalPartitionIds();
}
