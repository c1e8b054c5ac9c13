package app.layout4;

import java.util.HashMap;

/**
 * The geometry of the nodes (NodeGeometry) and edges (EdgeGeometry) of a graph in a layout, by
 * node and edge.
 */
public class LayoutMap extends HashMap<Object, Object> {
}
