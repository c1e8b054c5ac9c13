package app.layout4;

import java.util.Set;

import org.jgrapht.Graph;
import org.jgrapht.alg.connectivity.ConnectivityInspector;
import org.jgrapht.graph.AsSubgraph;
import org.jgrapht.graph.DirectedPseudograph;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.NodeCursor;
import app.graph.Node2;

/**
 * The base of the circular, organic, hierarchic and balloon layouters (written for their callers,
 * the layout tools of app.editor.tools.create): the settings their callers give each of them, and
 * the run they share. The graph's nodes and edges are handed to JGraphT as a directed pseudograph
 * (one vertex a node, one edge an edge); a layouter places the node centers of the graph or of one
 * connected part of it. With the component stage on, each connected part is laid out alone and the
 * parts stand in a row, componentSpacing apart; the edges lose their bends (straight lines between
 * the nodes) unless the layouter gives them new ones, and the drawing is moved so that its top left corner is at 0,0.
 */
public abstract class GraphLayout implements Layouter {

    /** The space between two connected parts laid out one by one. */
    public static final double COMPONENT_SPACING = 40;

    private boolean componentStageEnabled;
    private boolean stageEnabled = true;
    private boolean flag;
    private boolean strict;
    private Object fillStyle;

    /** Places the centers of the part's nodes (the part is the graph or one connected part of it). */
    protected abstract void layoutPart(Graph<Node2, Edge> part, GraphAdapter graph);

    public boolean canLayout(GraphAdapter graph) {
        return graph != null;
    }

    public void doLayout(GraphAdapter graph) {
        Graph<Node2, Edge> whole = toGraph(graph);
        LayoutUtil.resetEdges(graph, false);
        if (isComponentStageEnabled()) {
            double x = 0;
            for (Set<Node2> nodes : new ConnectivityInspector<Node2, Edge>(whole).connectedSets()) {
                Graph<Node2, Edge> part = new AsSubgraph<Node2, Edge>(whole, nodes);
                layoutPart(part, graph);
                double[] box = bounds(graph, nodes);
                move(graph, part, x - box[0], -box[1]);
                x += box[2] - box[0] + componentSpacing();
            }
        } else {
            layoutPart(whole, graph);
        }
        double[] box = bounds(graph, whole.vertexSet());
        move(graph, whole, -box[0], -box[1]);
    }

    /** Moves the part's nodes and the bends of its edges. */
    private static void move(GraphAdapter graph, Graph<Node2, Edge> part, double dx, double dy) {
        for (Node2 node : part.vertexSet()) {
            graph.moveNode(node, dx, dy);
        }
        for (Edge e : part.edgeSet()) {
            EdgePath path = graph.getEdgeGeometry(e);
            for (int i = 0; i < path.getBendCount(); i++) {
                path.setBend(i, path.getBend(i).getX() + dx, path.getBend(i).getY() + dy);
            }
        }
    }

    /** The space between two connected parts laid out one by one. */
    protected double componentSpacing() {
        return COMPONENT_SPACING;
    }

    /** The graph's nodes and edges as a JGraphT graph: the same objects as vertices and edges. */
    public static Graph<Node2, Edge> toGraph(GraphAdapter graph) {
        Graph<Node2, Edge> g = new DirectedPseudograph<Node2, Edge>(Edge.class);
        for (NodeCursor c = graph.nodes(); c.hasCurrent(); c.advance()) {
            g.addVertex(c.getElement());
        }
        for (EdgeIterator c = graph.edges(); c.hasCurrent(); c.advance()) {
            Edge e = c.currentNode();
            g.addEdge(e.source(), e.target(), e);
        }
        return g;
    }

    /** The smallest x and y and the largest x and y of the nodes' boxes. */
    public static double[] bounds(GraphAdapter graph, Iterable<Node2> nodes) {
        double[] box = { Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE };
        for (Node2 node : nodes) {
            box[0] = Math.min(box[0], graph.getNodeX(node));
            box[1] = Math.min(box[1], graph.getNodeY(node));
            box[2] = Math.max(box[2], graph.getNodeX(node) + graph.getNodeWidth(node));
            box[3] = Math.max(box[3], graph.getNodeY(node) + graph.getNodeHeight(node));
        }
        return box[0] > box[2] ? new double[4] : box;
    }

    /** Whether each connected part is laid out alone, the parts side by side. */
    public void setComponentStageEnabled(boolean enabled) {
        componentStageEnabled = enabled;
    }

    public boolean isComponentStageEnabled() {
        return componentStageEnabled;
    }

    public void setStageEnabled(boolean enabled) {
        stageEnabled = enabled;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setStrict(boolean strict) {
        this.strict = strict;
    }

    /** The style the layout tools hand each layouter (a node fill or a layout style); kept as given. */
    public void setFillStyle(Object fillStyle) {
        this.fillStyle = fillStyle;
    }
}
