package graph.layout;

import app.graph.ElementList;
import app.graph.MapAccessor;
import app.graph.ValueGetter;
import app.layout4.GraphAdapter;

/**
 * A drawer of the hierarchic layout as its decorators (DummyNodeInserter) drive it: places the
 * nodes of the layers, each node's layer given by the provider.
 */
public interface NodePlacer {

    /** The graph's data provider keys of the constraints that keep a node at the top or bottom of its layer. */
    Object TOP_CONSTRAINT_KEY = "graph.layout.NodePlacer.TOP_CONSTRAINT_KEY";
    Object BOTTOM_CONSTRAINT_KEY = "graph.layout.NodePlacer.BOTTOM_CONSTRAINT_KEY";

    /** The keys of the room, per node, that the routes of its left (side 3) and right (side 1) side need. */
    Object SIDE3_EXTENT_KEY = "graph.layout.NodePlacer.SIDE3_EXTENT_KEY";
    Object SIDE1_EXTENT_KEY = "graph.layout.NodePlacer.SIDE1_EXTENT_KEY";

    void placeNodes(GraphAdapter graph, ElementList[] layers, ValueGetter layerOf);

    void setRankings(MapAccessor rank);

    void setBorderLeft(double border);

    void setBorderTop(double border);

    void setBorderBottom(double border);

    void setNodeDistance(double distance);
}
