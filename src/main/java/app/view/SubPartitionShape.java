package app.view;

/**
 * A sub-partition shape, nested in a partition and holding the shapes placed in it.
 */
public interface SubPartitionShape extends DiagramNode {
}
