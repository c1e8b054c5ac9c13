package app.routing;

import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import app.graph.Edge;
import app.graph.LinkedCollection;
import app.graph.NodeCursor;
import app.layout4.GraphAdapter;
import app.layout4.Layouter;

/**
 * Orders the edges at each node: the outgoing edges by the horizontal place of their targets, the
 * incoming ones by that of their sources, so that the edges leaving one side of a node do not cross
 * each other; in random order where asked.
 */
public class CollectionGenerator implements Layouter {

    private boolean randomOrder = false;
    /** The description of each node that the chain traversals (NodeTraverser) read, and the nodes marked done. */
    private final Map<Object, DescriptionPane> nodeInfos = new HashMap<Object, DescriptionPane>();
    private final Set<Object> markedNodes = new HashSet<Object>();

    static Map<Object, DescriptionPane> nodeInfos(CollectionGenerator generator) {
        return generator.nodeInfos;
    }

    static Set<Object> markedNodes(CollectionGenerator generator) {
        return generator.markedNodes;
    }

    /** Records the entry in the list of a traversal. */
    static void addEntry(CollectionGenerator generator, LinkedCollection entries, Object entry) {
        entries.add(entry);
    }

    static void removeEntry(CollectionGenerator generator, LinkedCollection entries, Object entry) {
        entries.remove(entry);
    }

    public void setRandomOrder(boolean randomOrder) {
        this.randomOrder = randomOrder;
    }

    public boolean isRandomOrder() {
        return randomOrder;
    }

    public boolean canLayout(GraphAdapter graph) {
        return graph != null;
    }

    public void doLayout(final GraphAdapter graph) {
        final Random random = new Random(0);
        final Map<Object, Double> keys = new HashMap<Object, Double>();
        Comparator out = randomOrder ? (a, b) -> Double.compare(keys.computeIfAbsent(a, k -> random.nextDouble()),
                keys.computeIfAbsent(b, k -> random.nextDouble()))
                : (a, b) -> Double.compare(graph.getNodeCenterX(((Edge) a).target()), graph.getNodeCenterX(((Edge) b).target()));
        Comparator in = randomOrder ? out
                : (a, b) -> Double.compare(graph.getNodeCenterX(((Edge) a).source()), graph.getNodeCenterX(((Edge) b).source()));
        for (NodeCursor c = graph.nodes(); c.hasCurrent(); c.advance()) {
            c.getElement().sortEdges(in, out);
        }
    }
}
