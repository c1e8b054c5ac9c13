package app.view;

/**
 * A partition (swimlane) shape, which holds the shapes placed in it.
 */
public interface PartitionShape extends DiagramNode {
}
