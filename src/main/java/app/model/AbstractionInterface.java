package app.model;

/**
 * Marks an importer or mapper that builds model elements from an abstraction of the source model
 * (a class, parameter or operation read from a file) rather than from the file's own elements.
 */
public interface AbstractionInterface {
}
