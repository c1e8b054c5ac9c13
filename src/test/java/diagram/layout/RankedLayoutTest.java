package diagram.layout;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.graph.MapAccessor;
import app.graph.Node2;
import app.keys.GraphKeys;
import app.layout4.GraphAdapter;
import app.layout4.Layouter;
import app.layout4.DefaultGraphAdapter;

public class RankedLayoutTest {

    @Test
    public void aPassForTheWholeGraphWithoutFlaggedNodesThenOnePerRankDeepestFirst() {
        DefaultGraphAdapter graph = new DefaultGraphAdapter();
        Node2 root = graph.createNode(), child = graph.createNode(), flagged = graph.createNode();
        MapAccessor ids = graph.createNodeMap(), parents = graph.createNodeMap(), flags = graph.createNodeMap();
        ids.setObject(root, "r");
        ids.setObject(child, "c");
        ids.setObject(flagged, "f");
        parents.setObject(child, "r");
        parents.setObject(flagged, "r");
        flags.setBoolean(flagged, true);
        graph.addDataProvider(GraphKeys.NODE_ID_KEY, ids);
        graph.addDataProvider(GraphKeys.PARENT_KEY, parents);
        graph.addDataProvider(GraphKeys.FLAGGED_KEY, flags);
        final List<Integer> passes = new ArrayList<Integer>();
        Layouter inner = new Layouter() {
            public void run(GraphAdapter g) {
                passes.add(g.nodeCount());
            }
        };

        new RankedLayout(inner).doLayout(graph);

        // all but the flagged node, then rank 1 (child, flagged), then rank 0 (root)
        assertEquals("[2, 2, 1]", passes.toString());
        assertEquals(3, graph.nodeCount());
    }
}
