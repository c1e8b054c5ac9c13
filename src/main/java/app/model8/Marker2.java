package app.model8;

/**
 * Types an ItemProvider may return must implement this.
 */
public interface Marker2 {
    // Marker interface for types supplied by an ItemProvider
}
