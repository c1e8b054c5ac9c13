package app2.model;

/**
 * Marks an element builder of the repository importer that maps a user interface control.
 */
public interface UIControlProvider {
}
