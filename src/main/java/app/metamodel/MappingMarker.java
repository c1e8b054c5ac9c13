package app.metamodel;

/**
 * Marks an element builder of the repository importer that maps a user interface frame.
 */
public interface MappingMarker {
}
