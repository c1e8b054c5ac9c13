package app.layout4;

/**
 * The edge label kind whose candidates are places along the edge, each a {@link LinkSection}
 * (the route samples of {@link RoutePlacementStrategy}).
 */
public interface RouteSampleLabelKind extends EdgeLabelKind {
}
