package app.shapes;

import app.view.DiagramNode;

/**
 * The activation bar of a lifeline.
 */
public interface ActivationView extends DiagramNode {

    /** Whether the activation's height follows its messages; off once an import sized it. */
    default void setAutoSized(boolean autoSized) {
        setProperty("autoSized", autoSized);
    }
}
