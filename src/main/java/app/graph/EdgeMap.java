package app.graph;

/**
 * Values of any type associated with the edges of a graph, created by
 * Graph.createEdgeMap and released by Graph.disposeEdgeMap.
 */
public interface EdgeMap extends MapAccessor {

    default double getAngle(Object edge) {
        return getDouble(edge);
    }

    default void setAngle(Object edge, double angle) {
        setDouble(edge, angle);
    }
}
