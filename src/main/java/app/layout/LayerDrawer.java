package app.layout;

import app.graph.ElementList;
import app.graph.MapAccessor;
import app.graph.ValueGetter;
import app.layout4.GraphAdapter;

/**
 * The drawer of the hierarchic layout (graph.layout.ItemInfo): places the nodes once each has its
 * layer; the layers array lists each layer's nodes in their order.
 */
public interface LayerDrawer {

    void doLayout(GraphAdapter graph, ElementList[] layers, ValueGetter layerOf);

    /** The map of each node's layer, as the layerer filled it. */
    void setSettings(MapAccessor settings);

    void setHorizontalGap(double horizontalGap);

    void setVerticalGap(double verticalGap);

    void setMinWidth(double minimumWidth);

    void setMinHeight(double minimumHeight);
}
