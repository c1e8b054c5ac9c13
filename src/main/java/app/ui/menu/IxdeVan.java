package app.ui.menu;

import app.diagram.Diagram2;
import app.diagram.DiagramModel2;
import app.model.ModelElement3;

/**
 * Opens a model element's diagram from the menus of the model tree.
 */
public class IxdeVan {

    /**
     * Opens the diagram of the given id in the element's diagram model; an id that names no
     * diagram opens the element's first sub diagram.
     */
    public static void openDiagram(ModelElement3 element, String diagramId) {
        DiagramModel2 model = element.getModelRepository().getDiagramModel();
        Diagram2 diagram = diagramId == null ? null : model.getDiagramById(diagramId);
        if (diagram != null) {
            model.openDiagram(diagram);
        } else {
            openDiagram(element, model);
        }
    }

    /** Opens the element's first sub diagram in the diagram model; an element without one opens nothing. */
    public static void openDiagram(ModelElement3 element, DiagramModel2 model) {
        Diagram2[] diagrams = element.toSubDiagramArray();
        if (diagrams != null && diagrams.length > 0) {
            model.openDiagram(diagrams[0]);
        }
    }
}
