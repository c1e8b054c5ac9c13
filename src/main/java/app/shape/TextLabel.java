package app.shape;

import app.view.DiagramNode;

/**
 * A labelled shape of a diagram: a free text, or a business process task, whose popup menu is
 * BpmnMenuBuilder; it keeps how it shows its ID (0 follow the diagram, 15 below caption, 1 hide).
 */
public interface TextLabel extends DiagramNode {

    default int getShowIdOption() {
        return getIntProperty("showIdOption");
    }

    default void setShowIdOption(int option) {
        setProperty("showIdOption", option);
    }
}
