package app.viewpoint;

/**
 * Turns a diagram or element type name into the name a user reads ("ClassDiagram" into
 * "Class Diagram"); the project's icon provider is one.
 */
public interface NameFormatter {

    String formatName(String type);
}
