package app.layout4;

/**
 * The keys under which a layout graph publishes the data of its edges' ends and labels (each a
 * data provider of the graph): the port constraint and the edge group of each end, the labels the
 * diagram gives generalizations and dependencies, the name and kind of each edge, and the nodes
 * that must stay left or right of others in their layer. The names that callers use for the same
 * datum are one key.
 */
public final class PortKeys {

    private PortKeys() {
    }

    public static final Object SOURCE_PORT = PortConstraint.SOURCE_CONSTRAINT_KEY;
    public static final Object SOURCE_KEY = SOURCE_PORT;
    public static final Object SOURCE_CONSTRAINT_KEY = SOURCE_PORT;
    public static final Object TARGET_PORT = PortConstraint.TARGET_CONSTRAINT_KEY;
    public static final Object TARGET_KEY = TARGET_PORT;
    public static final Object TARGET_CONSTRAINT_KEY = TARGET_PORT;
    public static final Object SOURCE_GROUP = "app.layout4.PortKeys.SOURCE_GROUP";
    public static final Object SOURCE_GROUP_KEY = SOURCE_GROUP;
    public static final Object TARGET_GROUP = "app.layout4.PortKeys.TARGET_GROUP";
    public static final Object TARGET_GROUP_KEY = TARGET_GROUP;
    public static final Object GENERALIZATION_LABEL_KEY = "app.layout4.PortKeys.GENERALIZATION_LABEL_KEY";
    public static final Object DEPENDENCY_LABEL_KEY = "app.layout4.PortKeys.DEPENDENCY_LABEL_KEY";
    public static final Object EDGE_NAME_KEY = "app.layout4.PortKeys.EDGE_NAME_KEY";
    public static final Object EDGE_KIND_KEY = "app.layout4.PortKeys.EDGE_KIND_KEY";
    public static final Object LEFT = "app.layout4.PortKeys.LEFT";
    public static final Object RIGHT = "app.layout4.PortKeys.RIGHT";
}
