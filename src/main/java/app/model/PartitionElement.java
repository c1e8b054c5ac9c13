package app.model;

/** An activity partition (model type "ActivityPartition"). */
public interface PartitionElement extends Partition {
}
