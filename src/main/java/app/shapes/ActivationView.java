package app.shapes;

import app.model.ModelElement3;
import app.view.DiagramNode;

/**
 * The activation bar of a lifeline.
 */
public interface ActivationView extends DiagramNode {

    /** Shows the activation model element, under the name the Rose import uses. */
    default void setElement(ModelElement3 element) {
        setModelElement(element);
    }

    /** Whether the activation's height follows its messages; off once an import sized it. */
    default void setAutoSized(boolean autoSized) {
        setProperty("autoSized", autoSized);
    }

    /** Stretches the bar down to the given y, its top staying where it is. */
    default void setBottom(int bottom) {
        setHeight(bottom - getY());
    }
}
