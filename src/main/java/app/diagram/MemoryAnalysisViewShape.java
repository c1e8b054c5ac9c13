package app.diagram;

import app.shape.ViewElementWrapper;

/**
 * A view shape of an analysis diagram of the in-memory diagram model (shape type
 * "AnalysisViewNode"): its model element has the id of the view it stands for, a diagram element
 * of another diagram of the project.
 */
public class MemoryAnalysisViewShape extends MemoryShape implements ViewElementWrapper {

    public static final String TYPE = "AnalysisViewNode";

    public MemoryAnalysisViewShape(String id, MemoryDiagram diagram) {
        super(TYPE, id, diagram);
    }

    public DiagramElement getViewElement() {
        DiagramModel2 diagrams = getDiagram().getProject() == null ? null : getDiagram().getProject().getDiagramModel();
        return getModelElement() == null || diagrams == null ? null : diagrams.findElement(getModelElement().getId());
    }
}
