package rhapsody.importer;

/**
 * Marker interface.
 */
public interface ImporterMarker {
}
