package app.model;

/**
 * Marks an importer or handler that links the model elements it reads to the diagram elements
 * that show them.
 */
public interface ModelLink {
}
