package app.shapes;

import app.diagram.DiagramElement;

/**
 * A label shape of a diagram: a caption placed on its own, beside the element it names.
 */
public interface LabelShape extends DiagramElement {

    /** Whether the sub-process shape shows its content (expanded) or only its name (collapsed). */
    boolean isExpanded();

    /** Whether a sequence flow may end at an event on its border: one that starts the content an expanded sub-process shows. */
    default boolean acceptsSequenceFlow() {
        return isExpanded();
    }

    void setExpanded(boolean expanded);

    /** How the shape shows its ID: 0 follows the diagram, 15 below its caption, 1 hidden. */
    int getShowIdOption();

    void setShowIdOption(int option);

    /**
     * Whether an end of the connector at this sub-process may be pointed at one of the elements the
     * sub-process holds (to says which end): so while it is collapsed and holds some.
     */
    default boolean canSelectSubProcessElement(app.diagram.Connector connector, boolean to) {
        return !isExpanded() && getChildren().length > 0;
    }
}
