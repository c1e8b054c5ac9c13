package app.rule;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Which model types a relationship of a type may join, as the menus that change a connector to
 * another type ask it.
 */
public abstract class ConnectionRule {

    /** The elements of a business process that are no flow nodes: a sequence flow joins none of them. */
    private static final Set<String> NO_FLOW_NODES = new HashSet<String>(
            Arrays.asList("BPPool", "BPLane", "BPTextAnnotation", "BPDataObject", "BPDataStore", "BPGroup"));

    /** Whether a relationship of the rule's type may lead from an element of fromType to one of toType. */
    public abstract boolean allows(String fromType, String toType);

    /**
     * The rule of the relationship type: a sequence flow ("BPSequenceFlow") joins the flow nodes of
     * a business process (its events, activities and gateways); a type without a rule joins any.
     */
    public static ConnectionRule forType(String type) {
        if ("BPSequenceFlow".equals(type)) {
            return new ConnectionRule() {
                public boolean allows(String fromType, String toType) {
                    return isFlowNode(fromType) && isFlowNode(toType);
                }
            };
        }
        return new ConnectionRule() {
            public boolean allows(String fromType, String toType) {
                return true;
            }
        };
    }

    private static boolean isFlowNode(String type) {
        return type != null && type.startsWith("BP") && !NO_FLOW_NODES.contains(type);
    }
}
