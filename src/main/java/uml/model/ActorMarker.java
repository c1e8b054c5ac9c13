package uml.model;

/**
 * Marks an exporter that writes actors.
 */
public interface ActorMarker {
}
