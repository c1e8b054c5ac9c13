package graph.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.graph.Edge;
import app.graph.ElementList;
import app.graph.LinkedCollection;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.layout4.EdgePath;
import app.layout4.DefaultGraphAdapter;
import geometry.Point2;

public class OrthogonalRouterTest {

    /**
     * An edge between two layers, an edge within the lower layer and a loop all come out as
     * routes of horizontal and vertical segments only.
     */
    @Test
    public void routesAreOrthogonal() {
        DefaultGraphAdapter graph = new DefaultGraphAdapter();
        Node2 a = node(graph, 0, 0), b = node(graph, 100, 100), c = node(graph, 200, 100);
        Edge down = graph.createEdge(a, b);
        Edge across = graph.createEdge(b, c);
        Edge loop = graph.createEdge(a, a);
        ElementList[] layers = {new ElementList(), new ElementList()};
        layers[0].add(a);
        layers[1].add(b);
        layers[1].add(c);
        MapAccessor layerOf = graph.createNodeMap();
        layerOf.setInt(a, 0);
        layerOf.setInt(b, 1);
        layerOf.setInt(c, 1);
        OrthogonalRouter router = router(graph, layerOf);
        // loops stay out of the graph while the layers are routed, as the layering needs
        graph.removeEdge(loop);

        router.releaseRouting(router.routeEdgesWithBends(layers));
        graph.reInsertEdge(loop);

        for (Edge e : new Edge[] {down, across, loop}) {
            List<Point2> path = path(graph, e);
            assertTrue(e + " " + path, path.size() > 2);
            for (int i = 1; i < path.size(); i++) {
                Point2 p = path.get(i - 1), q = path.get(i);
                assertTrue(e + " " + path, Math.abs(p.x - q.x) < 1e-6 || Math.abs(p.y - q.y) < 1e-6);
            }
        }
        // the edge within the layer runs above its ends
        assertTrue(path(graph, across).get(1).y < graph.getLayout(b).getY());
        assertEquals(b, across.source());
    }

    /**
     * Layers that start apart end as close as layers that start touching, and the bend of an
     * edge between them lies in the gap.
     */
    @Test
    public void startingGapDoesNotPushLayersApart() {
        double[] touching = routeTwoLayers(0), apart = routeTwoLayers(100);
        assertEquals(touching[0], apart[0], 1e-6);
        assertTrue(apart[1] > 30 && apart[1] < apart[0]);
    }

    /** Routes an edge to a layer gap below the first; gives the lower node's y and the bend's y. */
    private static double[] routeTwoLayers(double gap) {
        DefaultGraphAdapter graph = new DefaultGraphAdapter();
        Node2 a = node(graph, 0, 0), b = node(graph, 100, 30 + gap);
        Edge down = graph.createEdge(a, b);
        ElementList[] layers = {new ElementList(), new ElementList()};
        layers[0].add(a);
        layers[1].add(b);
        MapAccessor layerOf = graph.createNodeMap();
        layerOf.setInt(a, 0);
        layerOf.setInt(b, 1);
        OrthogonalRouter router = router(graph, layerOf);
        router.releaseRouting(router.routeEdgesWithBends(layers));
        return new double[] {graph.getLayout(b).getY(), path(graph, down).get(1).y};
    }

    /** A compact router of the graph's layers, nodes 20 apart, its ports reset. */
    private static OrthogonalRouter router(DefaultGraphAdapter graph, MapAccessor layerOf) {
        OrthogonalRouter router = new OrthogonalRouter(graph, layerOf, graph.createNodeMap(),
                graph.createEdgeMap(), new LinkedCollection());
        router.setNodeSpacing(20);
        router.setCompact(true);
        router.resetPorts();
        return router;
    }

    private static Node2 node(DefaultGraphAdapter graph, double x, double y) {
        Node2 n = graph.createNode();
        graph.setSize(n, 40, 30);
        graph.setLocation(n, x, y);
        return n;
    }

    private static List<Point2> path(DefaultGraphAdapter graph, Edge e) {
        List<Point2> points = new ArrayList<>();
        points.add(graph.getSourcePointAbs(e));
        EdgePath bends = graph.getEdgeLayout(e);
        for (int i = 0; i < bends.size(); i++) {
            points.add(bends.getPoint(i));
        }
        points.add(graph.getTargetPointAbs(e));
        return points;
    }
}
