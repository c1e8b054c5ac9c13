package app2.model;

/**
 * Implemented by the XMI exporter of interaction overviews; it has no members.
 */
public interface InteractionOverviewMarker {
}
