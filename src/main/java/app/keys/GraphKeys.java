package app.keys;

/**
 * The keys under which a layout graph holds the node maps of a nested diagram: each node's id,
 * the id of the node that contains it, and whether it is flagged to stay out of the first pass.
 */
public final class GraphKeys {

    public static final Object NODE_ID_KEY = "GraphKeys.NODE_ID_KEY";

    public static final Object PARENT_KEY = "GraphKeys.PARENT_KEY";

    public static final Object FLAGGED_KEY = "GraphKeys.FLAGGED_KEY";

    private GraphKeys() {
    }
}
