package app.refs;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.project.Project2;

/**
 * Finds what an element id of a reference mapping stands for in a project: a model element, a
 * diagram or a shape.
 */
public final class IdResolver {

    private IdResolver() {
    }

    /** The model element, diagram or shape of the id in the project; null when it holds none. */
    public static Object resolve(String id, Project2 project) {
        if (id == null || project == null) {
            return null;
        }
        ModelElement3 element = project.getElementRegistry() == null ? null : project.getElementRegistry().getModelElementById(id);
        if (element != null) {
            return element;
        }
        if (project.getDiagramModel() == null) {
            return null;
        }
        Diagram2 diagram = project.getDiagramModel().getDiagramById(id);
        if (diagram != null) {
            return diagram;
        }
        DiagramElement shape = project.getDiagramModel().getDiagramElementById(id);
        return shape;
    }
}
