package v.cache2;

import app.graph.ElementCursor;
import app.graph.Graph;
import app.graph.Node2;
import app.util.ValueGetterBase;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

/**
 * A priority queue of the nodes of a graph. A node's priority is what the measure gives for it
 * when it is added, held within the bounds the queue was made with; ties go by node index.
 */
public class NodeQueue {

    private final ValueGetterBase measure;

    private final int minPriority;

    private final int maxPriority;

    private final Map<Node2, Integer> priorities = new HashMap<Node2, Integer>();

    private final TreeSet<Node2> queue = new TreeSet<Node2>(new Comparator<Node2>() {
        public int compare(Node2 a, Node2 b) {
            int c = priorities.get(a).compareTo(priorities.get(b));
            return c != 0 ? c : a.index() - b.index();
        }
    });

    /** Queues every node of the graph. */
    public NodeQueue(Graph graph, ValueGetterBase measure, int minPriority, int maxPriority) {
        this(graph, measure, minPriority, maxPriority, null);
    }

    /** Queues the nodes of the graph that the filter reports unassigned; all without a filter. */
    public NodeQueue(Graph graph, ValueGetterBase measure, int minPriority, int maxPriority,
                     ValueGetterBase filter) {
        this.measure = measure;
        this.minPriority = minPriority;
        this.maxPriority = maxPriority;
        for (ElementCursor c = graph.nodes(); c.isValid(); c.next()) {
            if (filter == null || filter.isUnassigned(c.getElement())) {
                addNode(c.getElement());
            }
        }
    }

    /** Adds the node, or moves it to the priority the measure gives for it now. */
    public void addNode(Node2 node) {
        dequeue(node);
        int priority = Math.max(minPriority, Math.min(maxPriority, measure.getInt(node)));
        priorities.put(node, priority);
        queue.add(node);
    }

    /**
     * A queued node whose measure may have changed leaves its old place: it is queued again at the
     * priority the measure gives for it now, so no node still waiting is lost.
     */
    public void removeNode(Node2 node) {
        if (priorities.containsKey(node)) {
            addNode(node);
        }
    }

    private void dequeue(Node2 node) {
        if (priorities.containsKey(node)) {
            queue.remove(node);
            priorities.remove(node);
        }
    }

    /** Takes out the node of the lowest priority; null when empty. */
    public Node2 popMinNode() {
        Node2 node = queue.isEmpty() ? null : queue.first();
        dequeue(node);
        return node;
    }

    /** Takes out the node of the highest priority; null when empty. */
    public Node2 popNode() {
        Node2 node = queue.isEmpty() ? null : queue.last();
        dequeue(node);
        return node;
    }

    public boolean isEmpty() {
        return queue.isEmpty();
    }

    /** Empties the queue. */
    public void close() {
        queue.clear();
        priorities.clear();
    }
}
