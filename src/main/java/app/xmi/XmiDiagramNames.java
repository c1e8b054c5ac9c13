package app.xmi;

/**
 * Marks a reader of XMI diagrams; it brings in no names beyond those its implementors declare.
 */
public interface XmiDiagramNames {
}
