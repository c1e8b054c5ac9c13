/*
 * Contract for the step that places the nodes of a layered graph: callers configure rankings, node
 * distance and borders through the setters, then call layoutNodes with the nodes grouped per
 * layer.
 */
package graph.layout;

import app.graph.ElementList;
import app.graph.MapAccessor;
import app.graph.ValueGetter;
import app.layout4.GraphAdapter;

/**
 * This interface defines the drawing algorithm used to calculate the final layout of the nodes of
 * the graph.
 */
public interface HierarchicDrawer {
    /**
     * Each key constant is initialised once, from a static method that returns a fixed string, so
     * implementations can match the keys by equality.
     */
    static Object nodeBorderLeftValue() {
        return "y.layout.hierarchic.Drawer.NODE_BORDER_LEFT";
    }
    Object NODE_BORDER_LEFT = nodeBorderLeftValue();
    static Object nodeBorderRightValue() {
        return "y.layout.hierarchic.Drawer.NODE_BORDER_RIGHT";
    }
    Object NODE_BORDER_RIGHT = nodeBorderRightValue();
    static Object nodeBorderTopValue() {
        return "y.layout.hierarchic.Drawer.NODE_BORDER_TOP";
    }
    Object NODE_BORDER_TOP = nodeBorderTopValue();
    static Object nodeBorderBottomValue() {
        return "y.layout.hierarchic.Drawer.NODE_BORDER_BOTTOM";
    }
    Object NODE_BORDER_BOTTOM = nodeBorderBottomValue();
    static Object nodeDistanceValue() {
        return "y.layout.hierarchic.Drawer.NODE_DISTANCE";
    }
    Object NODE_DISTANCE = nodeDistanceValue();

    /**
     * Receives the graph, one ElementList of nodes per layer, and a ValueGetter passed alongside
     * the lists.
     */
    void layoutNodes(GraphAdapter graph, ElementList[] layers, ValueGetter layer);

    void setRankings(MapAccessor rank);

    void setNodeDistance(double distance);

    void setBorderLeft(double border);

    void setBorderTop(double border);

    void setBorderBottom(double border);
}
