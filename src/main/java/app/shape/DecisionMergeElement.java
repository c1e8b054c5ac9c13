package app.shape;

/**
 * A decision or merge node of an activity diagram, with the style of its connection points: 0
 * connectors meet its vertexes, 1 the default, 2 follows the diagram.
 */
public interface DecisionMergeElement {

    int getConnectionPointStyle();

    void setConnectionPointStyle(int style);
}
