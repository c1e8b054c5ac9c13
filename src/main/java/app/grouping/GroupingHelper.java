package app.grouping;

import app.graph.ElementList;
import app.graph.Graph;
import app.graph.Node2;
import app.graph.NodeCursor;
import app.graph.ValueGetter;
import app.layout4.Layouter;

/**
 * Reads how the nodes of a layout graph nest: the parent of each node from the map under
 * PARENT_KEY (the parent node, or the id that the map under Layouter.NODE_ID_DPKEY gives it), and
 * the children of a node.
 */
public class GroupingHelper {

    public static final Object GROUP_KEY = GroupingKeys.GROUP_KEY;
    public static final Object PARENT_KEY = NodeKeys.PARENT_KEY;

    private final Graph graph;
    private final ValueGetter parents;
    private final ValueGetter ids;

    public GroupingHelper(Graph graph) {
        this.graph = graph;
        this.parents = graph.getDataProvider(PARENT_KEY);
        this.ids = graph.getDataProvider(Layouter.NODE_ID_DPKEY);
    }

    /** Whether the graph's nodes nest: it publishes a parent map. */
    public static boolean hasHierarchy(Graph graph) {
        return graph.getDataProvider(PARENT_KEY) != null;
    }

    /** The top of the nesting, which holds the nodes nested in no other: null, as getParent gives. */
    public Node2 getRoot() {
        return null;
    }

    /** Ends the use of this helper; it holds only the graph's own maps, which stay with the graph. */
    public void dispose() {
    }

    /** The node the node is nested in, or null at the top. */
    public Node2 getParent(Node2 node) {
        Object parent = parents == null ? null : parents.getObject(node);
        if (parent == null || parent instanceof Node2) {
            return (Node2) parent;
        }
        for (NodeCursor c = graph.nodes(); c.hasCurrent(); c.advance()) {
            if (ids != null && parent.equals(ids.getObject(c.getElement()))) {
                return c.getElement();
            }
        }
        return null;
    }

    /** The nodes nested directly in the node; an empty list where it holds none. */
    public ElementList childrenOf(Node2 node) {
        ElementList children = new ElementList();
        for (NodeCursor c = graph.nodes(); c.hasCurrent(); c.advance()) {
            if (getParent(c.getElement()) == node) {
                children.add(c.getElement());
            }
        }
        return children;
    }

    public ElementList getChildren(Node2 node) {
        return childrenOf(node);
    }

    /** Whether the node is a group: the map under GROUP_KEY says so, or, with none, it holds nodes. */
    public boolean isCheckable(Node2 node) {
        ValueGetter groups = graph.getDataProvider(GROUP_KEY);
        return groups != null ? groups.getBool(node) : !childrenOf(node).isEmpty();
    }

    /** The node the node is nested in, as the walks up the nesting name it. */
    public Node2 nextNode(Node2 node) {
        return getParent(node);
    }
}
