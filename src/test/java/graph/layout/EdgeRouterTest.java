package graph.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import app.graph.Edge;
import app.graph.EdgeMap;
import app.graph.ElementList;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.layout4.EdgeLabelKeys;
import app.layout4.LabelLayout;
import app.layout4.DefaultGraphAdapter;

public class EdgeRouterTest {

    /** A labelled edge gets a layer of subdivision nodes after its source's layer; an unlabelled one none. */
    @Test
    public void labelledEdgeIsSubdivided() {
        DefaultGraphAdapter graph = new DefaultGraphAdapter();
        Node2 a = graph.createNode(), b = graph.createNode(), c = graph.createNode();
        Edge labelled = graph.createEdge(a, b);
        graph.createEdge(b, c);
        EdgeMap labels = graph.createEdgeMap();
        labels.setObject(labelled, new LabelLayout[] {new LabelLayout(20, 10)});
        graph.addDataProvider(EdgeLabelKeys.edgeLabelLayoutKey, labels);
        ElementList[] layers = {new ElementList(), new ElementList(), new ElementList()};
        layers[0].add(a);
        layers[1].add(b);
        layers[2].add(c);
        MapAccessor origins = graph.createNodeMap();
        EdgeRouter router = new EdgeRouter(graph, graph.createNodeMap(), origins, graph.createEdgeMap());
        router.setEnabled(true);

        ElementList[] routed = router.routeEdges(layers);

        assertEquals(4, routed.length);
        assertEquals(1, routed[1].size());
        Node2 subdivision = routed[1].firstNode();
        assertSame(labelled, origins.getObject(subdivision));
        assertSame(b, subdivision.firstOutEdge().target());
        assertSame(c, routed[3].firstNode());
    }
}
