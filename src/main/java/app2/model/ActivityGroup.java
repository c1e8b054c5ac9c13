package app2.model;

/** A group of activity nodes (a partition, a region), which the XMI export writes as a group rather than a node. */
public interface ActivityGroup {
}
