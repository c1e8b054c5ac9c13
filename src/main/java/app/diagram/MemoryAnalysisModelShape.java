package app.diagram;

import java.util.Iterator;

import app.model.ModelElement3;
import app.shape.AnalysisElementShape;

/**
 * A shape of an analysis diagram of the in-memory diagram model that shows a model element the
 * analysis found (every shape of a diagram of type "AnalysisDiagram" but its view shapes).
 */
public class MemoryAnalysisModelShape extends MemoryShape implements AnalysisElementShape {

    /** The diagram type of an analysis diagram, as the Analysis dialog creates it. */
    public static final String DIAGRAM_TYPE = "AnalysisDiagram";

    public MemoryAnalysisModelShape(String type, String id, MemoryDiagram diagram) {
        super(type, id, diagram);
    }

    public ModelElement3 getAnalysisModelElement() {
        return getModelElement();
    }

    /** Open View of Analysis Model Element: opens the first view of the model element on another diagram. */
    public void runAction(String name, ModelElement3 model) {
        DiagramModel2 diagrams = getDiagram().getProject() == null ? null : getDiagram().getProject().getDiagramModel();
        for (Iterator it = diagrams == null ? null : diagrams.getDiagrams(); it != null && it.hasNext();) {
            Diagram2 diagram = (Diagram2) it.next();
            DiagramElement view = diagram == getDiagram() ? null : diagram.findElement(model);
            if (view != null) {
                diagrams.openView(view);
                return;
            }
        }
    }
}
