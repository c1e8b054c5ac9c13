package v.dqy;

import app.graph.Graph;
import app.grouping.GroupingHelper;
import app.layout4.PortKeys;

/**
 * The nesting of an activity diagram's layout graph (the pins and parameters in their owners), and
 * the keys of the port tables that a swimlane layout hides.
 */
public class PortHelper extends GroupingHelper {

    public static final Object PORT_FLAG_A = PortKeys.SOURCE_CONSTRAINT_KEY;
    public static final Object PORT_FLAG_B = PortKeys.TARGET_CONSTRAINT_KEY;
    public static final Object PORT_FLAG_C = PortKeys.SOURCE_GROUP_KEY;

    public PortHelper(Graph graph) {
        super(graph);
    }
}
