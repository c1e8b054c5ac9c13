package app.model;

import app.diagram.Diagram2;
import app.diagram.DiagramModel2;

/**
 * Hears of the diagrams that are added to and removed from a project's diagram model.
 */
public interface DiagramListener {

    void diagramAdded(DiagramModel2 model, Diagram2 diagram);

    void diagramRemoved(DiagramModel2 model, Diagram2 diagram);
}
