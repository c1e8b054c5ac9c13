package app2.model;

/** Marks the XMI exporter of nodes (deployment nodes). */
public interface NodeLike {
}
