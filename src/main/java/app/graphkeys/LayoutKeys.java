package app.graphkeys;

/**
 * The keys under which a layout graph publishes the data of its nodes (each a data provider of
 * the graph): the insets of a node's contents, its label, whether it is a task of a pool, and the
 * node and partner of each grouped node. The names that callers use for the same datum are one key.
 */
public final class LayoutKeys {

    private LayoutKeys() {
    }

    public static final Object INSETS_KEY = "app.graphkeys.LayoutKeys.INSETS_KEY";
    public static final Object NODE_INSETS = INSETS_KEY;
    public static final Object NODE_LABEL_KEY = "app.graphkeys.LayoutKeys.NODE_LABEL_KEY";
    public static final Object TASK_FLAG_KEY = "app.graphkeys.LayoutKeys.TASK_FLAG_KEY";
    public static final Object nodeKey = "app.graphkeys.LayoutKeys.nodeKey";
    public static final Object partnerKey = "app.graphkeys.LayoutKeys.partnerKey";
}
