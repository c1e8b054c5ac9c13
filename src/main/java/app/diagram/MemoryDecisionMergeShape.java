package app.diagram;

import app.shape.DecisionMergeElement;

/**
 * A decision or merge node of the in-memory diagram model (shape type "DecisionNode" or
 * "MergeNode"), whose connection point style ("decisionMergeNodeConnectionPointStyle") is its
 * property; a new node follows the diagram (2).
 */
public class MemoryDecisionMergeShape extends MemoryShape implements DecisionMergeElement {

    static boolean isDecisionMerge(String type) {
        return "DecisionNode".equals(type) || "MergeNode".equals(type);
    }

    public MemoryDecisionMergeShape(String type, String id, MemoryDiagram diagram) {
        super(type, id, diagram);
        put("decisionMergeNodeConnectionPointStyle", 2);
    }

    public int getDecisionMergeNodeConnectionPointStyle() {
        return intValue("decisionMergeNodeConnectionPointStyle");
    }

    public void setDecisionMergeNodeConnectionPointStyle(int style) {
        put("decisionMergeNodeConnectionPointStyle", style);
    }

    public int getConnectionPointStyle() {
        return getDecisionMergeNodeConnectionPointStyle();
    }

    public void setConnectionPointStyle(int style) {
        setDecisionMergeNodeConnectionPointStyle(style);
    }
}
