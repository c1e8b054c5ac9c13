package app2.model;

/** Marks the XMI importers of elements kept as nodes of a diagram, such as lifelines. */
public interface NodeImportable {
}
