package app2.groups;

import app.graph.ElementList;
import app.graph.Graph;
import app.graph.Node2;
import app.grouping.GroupingHelper;

/**
 * The nesting of a business process layout graph (the lanes and nodes in their pools), and the keys
 * of its pool and event group flags.
 */
public class NodeGroups extends GroupingHelper {

    public static final Object POOL_FLAG_KEY = "app2.groups.NodeGroups.POOL_FLAG_KEY";
    public static final Object EVENT_GROUP_KEY = "app2.groups.NodeGroups.EVENT_GROUP_KEY";

    public NodeGroups(Graph graph) {
        super(graph);
    }

    /** The nodes nested directly in the node. */
    public ElementList groupOf(Node2 node) {
        return childrenOf(node);
    }
}
