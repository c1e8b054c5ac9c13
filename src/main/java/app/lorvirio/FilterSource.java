package app.lorvirio;

/**
 * Marker interface for filter sources.
 */
public interface FilterSource {

}
