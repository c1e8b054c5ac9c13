package app.hierarchic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jgrapht.Graph;
import org.jgrapht.alg.connectivity.KosarajuStrongConnectivityInspector;
import org.jgrapht.graph.DirectedPseudograph;
import org.jgrapht.traverse.DepthFirstIterator;
import org.jgrapht.traverse.TopologicalOrderIterator;

import app.graph.Edge;
import app.graph.Node2;
import app.layout4.ChainableLayouter;
import app.layout4.EdgePath;
import app.layout4.GraphAdapter;
import app.layout4.GraphLayout;
import app.layout4.Layouter;

/**
 * The hierarchic (layered) layout of the Hierarchical Style ('d',
 * app.editor.tools.create.DataStoreCreateTool, settings of LayoutPreferences4): the edges that close
 * a cycle (found by JGraphT's strongly connected parts and depth-first walk) are turned round, each node goes on the layer after
 * the deepest of its predecessors (a longest path over JGraphT's topological order), and the nodes
 * of each layer are ordered by the mean position of their neighbours on the layer above and below,
 * a few sweeps down and up; an edge that spans several layers runs through a point on each layer
 * between (its bends), ordered with the nodes. The layers run downwards, minimal layer distance
 * apart; the nodes and points of a layer stand node spacing apart, each layer centered on the
 * widest. Orthogonal edge routing (EDGE_ROUTING_ORTHOGONAL) bends an edge between neighbouring
 * layers twice, half way between them; direct routing leaves it straight. An orientation layouter given by setLayouter (a chainable layouter
 * such as OrientedLayouter) runs around this layout, turning its drawing to the orientation.
 */
public class HierarchicLayouter extends GraphLayout {

    public static final byte EDGE_ROUTING_ORTHOGONAL = 1;
    private static final int SWEEPS = 4;

    private Layouter layouter;
    private double minimalLayerDistance = 60;
    private double nodeSpacing = 20;
    private double edgeSpacing = 50;
    private byte nodePlacement;
    private byte edgeRouting;

    public void doLayout(GraphAdapter graph) {
        if (layouter instanceof ChainableLayouter) {
            final HierarchicLayouter core = this;
            ((ChainableLayouter) layouter).setLayouter(new Layouter() {
                public boolean canLayout(GraphAdapter g) {
                    return true;
                }

                public void doLayout(GraphAdapter g) {
                    core.layoutCore(g);
                }
            });
            layouter.doLayout(graph);
        } else {
            layoutCore(graph);
        }
    }

    private void layoutCore(GraphAdapter graph) {
        super.doLayout(graph);
        if (edgeRouting == EDGE_ROUTING_ORTHOGONAL) {
            for (Edge e : toGraph(graph).edgeSet()) {
                double sy = graph.getNodeCenterY(e.source()), ty = graph.getNodeCenterY(e.target());
                double sx = graph.getNodeCenterX(e.source()), tx = graph.getNodeCenterX(e.target());
                if (sx != tx && sy != ty && graph.getEdgeGeometry(e).getBendCount() == 0) {
                    EdgePath path = graph.getEdgeGeometry(e);
                    path.clear();
                    path.addPoint(sx, (sy + ty) / 2);
                    path.addPoint(tx, (sy + ty) / 2);
                }
            }
        }
    }

    protected void layoutPart(Graph<Node2, Edge> part, GraphAdapter graph) {
        List<List<Object>> layers = new ArrayList<List<Object>>();
        Map<Object, Integer> layerOf = new HashMap<Object, Integer>();
        for (List<Node2> nodes : layers(part)) {
            for (Node2 node : nodes) {
                layerOf.put(node, layers.size());
            }
            layers.add(new ArrayList<Object>(nodes));
        }
        // An edge that spans several layers runs through a point on each layer between its ends.
        Map<Object, List<Object>> neighbours = new HashMap<Object, List<Object>>();
        Map<Edge, List<Object>> points = new HashMap<Edge, List<Object>>();
        for (Edge e : part.edgeSet()) {
            int from = layerOf.get(e.source()), to = layerOf.get(e.target());
            List<Object> chain = new ArrayList<Object>();
            chain.add(e.source());
            for (int k = from + Integer.signum(to - from); k != to && from != to; k += Integer.signum(to - from)) {
                Object point = new Object();
                layers.get(k).add(point);
                chain.add(point);
            }
            chain.add(e.target());
            for (int i = 1; i < chain.size(); i++) {
                neighbours.computeIfAbsent(chain.get(i - 1), key -> new ArrayList<Object>()).add(chain.get(i));
                neighbours.computeIfAbsent(chain.get(i), key -> new ArrayList<Object>()).add(chain.get(i - 1));
            }
            points.put(e, chain.subList(1, chain.size() - 1));
        }
        Map<Object, Double> position = new HashMap<Object, Double>();
        for (List<Object> layer : layers) {
            for (int i = 0; i < layer.size(); i++) {
                position.put(layer.get(i), (double) i);
            }
        }
        for (int sweep = 0; sweep < SWEEPS; sweep++) {
            boolean down = sweep % 2 == 0;
            for (int k = 1; k < layers.size(); k++) {
                orderByNeighbours(neighbours, layers.get(down ? k : layers.size() - 1 - k), position);
            }
        }
        double widest = 0;
        double[] widths = new double[layers.size()];
        for (int k = 0; k < layers.size(); k++) {
            for (Object item : layers.get(k)) {
                widths[k] += width(graph, item) + nodeSpacing;
            }
            widest = Math.max(widest, widths[k]);
        }
        Map<Object, double[]> center = new HashMap<Object, double[]>();
        double y = 0;
        for (int k = 0; k < layers.size(); k++) {
            double x = (widest - widths[k]) / 2, height = 0;
            for (Object item : layers.get(k)) {
                height = Math.max(height, item instanceof Node2 ? graph.getNodeHeight((Node2) item) : 0);
            }
            for (Object item : layers.get(k)) {
                center.put(item, new double[] { x + width(graph, item) / 2, y + height / 2 });
                x += width(graph, item) + nodeSpacing;
            }
            y += height + minimalLayerDistance;
        }
        for (Node2 node : part.vertexSet()) {
            graph.setNodeCenter(node, center.get(node)[0], center.get(node)[1]);
        }
        for (Map.Entry<Edge, List<Object>> entry : points.entrySet()) {
            EdgePath path = graph.getEdgeGeometry(entry.getKey());
            path.clearBends();
            for (Object point : entry.getValue()) {
                path.addBend(center.get(point)[0], center.get(point)[1]);
            }
        }
    }

    /** A node's width; a point an edge runs through takes none. */
    private static double width(GraphAdapter graph, Object item) {
        return item instanceof Node2 ? graph.getNodeWidth((Node2) item) : 0;
    }

    /** The nodes by layer: each on the layer after the deepest of its predecessors. */
    static List<List<Node2>> layers(Graph<Node2, Edge> part) {
        Graph<Node2, Edge> dag = new DirectedPseudograph<Node2, Edge>(Edge.class);
        part.vertexSet().forEach(dag::addVertex);
        Set<Edge> backEdges = backEdges(part);
        for (Edge e : part.edgeSet()) {
            if (!e.source().equals(e.target())) {
                boolean back = backEdges.contains(e);
                dag.addEdge(back ? e.target() : e.source(), back ? e.source() : e.target(), e);
            }
        }
        Map<Node2, Integer> layerOf = new HashMap<Node2, Integer>();
        List<List<Node2>> layers = new ArrayList<List<Node2>>();
        for (TopologicalOrderIterator<Node2, Edge> it = new TopologicalOrderIterator<Node2, Edge>(dag); it.hasNext();) {
            Node2 node = it.next();
            int layer = 0;
            for (Edge e : dag.incomingEdgesOf(node)) {
                layer = Math.max(layer, layerOf.get(dag.getEdgeSource(e)) + 1);
            }
            layerOf.put(node, layer);
            while (layers.size() <= layer) {
                layers.add(new ArrayList<Node2>());
            }
            layers.get(layer).add(node);
        }
        return layers;
    }

    /**
     * The edges that run backwards in JGraphT's depth-first order between two nodes of one strongly
     * connected part: turned round, they leave no cycle (the parts themselves form none).
     */
    private static Set<Edge> backEdges(Graph<Node2, Edge> part) {
        Map<Node2, Integer> order = new HashMap<Node2, Integer>();
        for (DepthFirstIterator<Node2, Edge> it = new DepthFirstIterator<Node2, Edge>(part); it.hasNext();) {
            order.put(it.next(), order.size());
        }
        Map<Node2, Integer> component = new HashMap<Node2, Integer>();
        for (Set<Node2> nodes : new KosarajuStrongConnectivityInspector<Node2, Edge>(part).stronglyConnectedSets()) {
            int id = component.size();
            nodes.forEach(node -> component.put(node, id));
        }
        Set<Edge> back = new HashSet<Edge>();
        for (Edge e : part.edgeSet()) {
            if (component.get(e.source()).equals(component.get(e.target())) && order.get(e.target()) < order.get(e.source())) {
                back.add(e);
            }
        }
        return back;
    }

    /** Orders the layer by the mean position of each item's neighbours on the other layers (the sweep's last placed). */
    private static void orderByNeighbours(Map<Object, List<Object>> neighbours, List<Object> layer, Map<Object, Double> position) {
        final Map<Object, Double> mean = new HashMap<Object, Double>();
        for (Object item : layer) {
            double sum = 0;
            int count = 0;
            for (Object other : neighbours.getOrDefault(item, new ArrayList<Object>())) {
                if (!layer.contains(other)) {
                    sum += position.get(other);
                    count++;
                }
            }
            mean.put(item, count == 0 ? position.get(item) : sum / count);
        }
        layer.sort((a, b) -> Double.compare(mean.get(a), mean.get(b)));
        for (int i = 0; i < layer.size(); i++) {
            position.put(layer.get(i), (double) i);
        }
    }

    /** The orientation layouter run around this layout (OrientedLayouter). */
    public void setLayouter(Layouter layouter) {
        this.layouter = layouter;
    }

    public void setMinimalLayerDistance(double minimalLayerDistance) {
        this.minimalLayerDistance = minimalLayerDistance;
    }

    public void setNodeSpacing(double nodeSpacing) {
        this.nodeSpacing = nodeSpacing;
    }

    /** Kept as given: edges are not spread apart. */
    public void setEdgeSpacing(double edgeSpacing) {
        this.edgeSpacing = edgeSpacing;
    }

    /** Kept as given: the nodes of a layer are packed and centered whatever the placement. */
    public void setNodePlacement(byte nodePlacement) {
        this.nodePlacement = nodePlacement;
    }

    public void setEdgeRouting(byte edgeRouting) {
        this.edgeRouting = edgeRouting;
    }
}
