package app2.model;

/** Marks the XMI exporters that write one diagram with its elements; they declare no members of their own for it. */
public interface ModelElementListener {
}
