package app.grouping;

import app.graphkeys.LayoutKeys;
import app.keys.GraphKeys;

/**
 * The keys under which a layout graph publishes how its nodes nest: each node's label, its parent
 * node, and whether it has children.
 */
public final class NodeKeys {

    private NodeKeys() {
    }

    public static final Object LABEL_KEY = LayoutKeys.NODE_LABEL_KEY;
    public static final Object PARENT_KEY = GraphKeys.PARENT_KEY;
    /** Whether a node is drawn collapsed (its content hidden). */
    public static final Object COLLAPSED_KEY = "app.grouping.NodeKeys.COLLAPSED_KEY";
    public static final Object HAS_CHILDREN_KEY = "app.grouping.NodeKeys.HAS_CHILDREN_KEY";
}
