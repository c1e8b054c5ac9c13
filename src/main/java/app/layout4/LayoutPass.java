package app.layout4;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.graph.EdgeList;
import app.graph.ElementCursor;
import app.graph.ElementList;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.graph.NodeCursor;
import app.layout.LayerDrawer;
import graph.analysis.Layouts;
import graph.layout.ItemInfo;

/**
 * One run of the hierarchic layout of an ItemInfo: the layerer (or, where none was set, the
 * longest path from the sources) gives each node its layer, the nodes of each layer are ordered
 * by the mean place of their predecessors (unless the ItemInfo's flag is off), the edges lose
 * their bends and the drawer places the layers.
 */
public class LayoutPass implements Layouter {

    private final ItemInfo settings;

    public LayoutPass(ItemInfo settings) {
        this.settings = settings;
    }

    public boolean canLayout(GraphAdapter graph) {
        return graph != null;
    }

    public void doLayout(GraphAdapter graph) {
        apply(graph);
    }

    public void apply(GraphAdapter graph) {
        MapAccessor layerOf = graph.createNodeMap();
        EdgeList reversed = new EdgeList();
        if (settings.getLayerer() != null) {
            settings.getLayerer().assignLayers(graph, layerOf, reversed);
        } else {
            assignLongestPath(graph, layerOf);
        }
        ElementList[] layers = toLayers(graph, layerOf);
        if (settings.getFlag()) {
            orderByPredecessors(graph, layers);
        }
        LayoutUtil.resetEdges(graph, false);
        LayerDrawer drawer = settings.getCurrentLayout();
        drawer.setHorizontalGap(settings.getNodeSpacing());
        drawer.setVerticalGap(settings.getLayerSpacing());
        drawer.setSettings(layerOf);
        drawer.doLayout(graph, layers, layerOf);
    }

    /** Each node one layer below the lowest of its predecessors placed before it (Kahn's order). */
    static void assignLongestPath(GraphAdapter graph, MapAccessor layerOf) {
        ElementList nodes = Layouts.orderedNodes(graph);
        Map<Node2, Integer> placed = new HashMap<Node2, Integer>();
        for (ElementCursor c = nodes.newCursor(); c.hasCurrent(); c.advance()) {
            Node2 node = c.getElement();
            int layer = 0;
            for (NodeCursor p = node.predecessors(); p.hasCurrent(); p.advance()) {
                Integer before = placed.get(p.getElement());
                if (before != null) {
                    layer = Math.max(layer, before + 1);
                }
            }
            placed.put(node, layer);
            layerOf.setInt(node, layer);
        }
    }

    private static ElementList[] toLayers(GraphAdapter graph, MapAccessor layerOf) {
        List<ElementList> layers = new ArrayList<ElementList>();
        for (NodeCursor c = graph.nodes(); c.hasCurrent(); c.advance()) {
            Node2 node = c.getElement();
            int layer = Math.max(0, layerOf.getInt(node));
            while (layers.size() <= layer) {
                layers.add(new ElementList());
            }
            layers.get(layer).add(node);
        }
        return layers.toArray(new ElementList[layers.size()]);
    }

    private static void orderByPredecessors(GraphAdapter graph, ElementList[] layers) {
        final Map<Node2, Double> place = new HashMap<Node2, Double>();
        for (ElementList layer : layers) {
            final Map<Node2, Double> key = new HashMap<Node2, Double>();
            int i = 0;
            for (ElementCursor c = layer.newCursor(); c.hasCurrent(); c.advance(), i++) {
                Node2 node = c.getElement();
                double sum = 0;
                int count = 0;
                for (NodeCursor p = node.predecessors(); p.hasCurrent(); p.advance()) {
                    Double at = place.get(p.getElement());
                    if (at != null) {
                        sum += at;
                        count++;
                    }
                }
                key.put(node, count > 0 ? sum / count : i);
            }
            layer.sort((a, b) -> Double.compare(key.get(a), key.get(b)));
            i = 0;
            for (ElementCursor c = layer.newCursor(); c.hasCurrent(); c.advance()) {
                place.put(c.getElement(), (double) i++);
            }
        }
    }
}
