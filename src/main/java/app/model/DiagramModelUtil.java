package app.model;

import app.diagram.Diagram2;

/** Helps with the model side of diagrams. */
public final class DiagramModelUtil {

    private DiagramModelUtil() {
    }

    /** The model element that stands for the diagram in the model, or null. */
    public static ModelElement3 getModelElement(Diagram2 diagram) {
        return diagram.getDiagramModelElement();
    }
}
