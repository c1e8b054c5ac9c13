package app.model;

/**
 * The partitions (lanes) of a pool, made when its first lane is added.
 */
public class PartitionSet extends PartitionList {
}
