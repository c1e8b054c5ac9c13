package app.model;

/**
 * A diagram overview element: it stands for the diagram whose id it keeps.
 */
public interface ProfileElement extends ModelElement3 {

    String getReferenceId();

    /**
     * The id of the model element that holds the diagram's content (a Zachman diagram's grid): the
     * diagram's model element where it is a diagram, else the id it keeps.
     */
    default String getElementId() {
        if (this instanceof app.diagram.Diagram2) {
            ModelElement3 element = ((app.diagram.Diagram2) this).getDiagramModelElement();
            if (element != null) {
                return element.getId();
            }
        }
        return getReferenceId();
    }

    /** The title the report shows for it: its name. */
    default String getTitle() {
        return getName();
    }
}
