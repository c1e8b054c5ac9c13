package app.layout.route;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;

import org.junit.Test;

import app.diagram.model3.Port;
import app.graph.Edge;
import app.graph.EdgeList;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.layout4.DefaultGraphAdapter;
import app.model.ModelElement3;
import diagram.layout.LayoutChooser;

public class LayerAssignerTest {

    @Test
    public void aNodeSharesTheLayerOfAPredecessorJoinedByATypedEdge() {
        DefaultGraphAdapter graph = new DefaultGraphAdapter();
        Node2 a = graph.createNode(), b = graph.createNode(), c = graph.createNode();
        Edge ab = graph.createEdge(a, b);
        graph.createEdge(b, c);
        ModelElement3 element = (ModelElement3) Proxy.newProxyInstance(ModelElement3.class.getClassLoader(),
                new Class<?>[] { ModelElement3.class },
                (proxy, method, args) -> "getModelType".equals(method.getName()) ? "Generalization" : null);
        Port port = (Port) Proxy.newProxyInstance(Port.class.getClassLoader(), new Class<?>[] { Port.class },
                (proxy, method, args) -> "getModelElement".equals(method.getName()) ? element : null);
        MapAccessor types = graph.createEdgeMap();
        types.setObject(ab, port);
        graph.addDataProvider(LayoutChooser.EDGE_TYPE_KEY, types);

        MapAccessor ranks = graph.createNodeMap();
        assertEquals(2, new LayerAssigner().assignLayers(graph, ranks, new EdgeList()));
        assertEquals(0, ranks.getInt(b));
        assertEquals(1, ranks.getInt(c));
    }
}
