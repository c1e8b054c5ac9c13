package app.change;

import app.diff.DetailItem;

/**
 * A diagram whose own record (its name, type and settings) differs between two revisions; its
 * property changes are its attributes.
 */
public class DiagramChange extends DetailItem {

    public DiagramChange(String diagramId) {
        super(diagramId);
    }

    public String getDiagramId() {
        return getId();
    }

    /** The diagram of the project the change is applied to; null when that project lacks it. */
    public app.diagram.Diagram2 getDiagram() {
        app.project.Project2 project = getProject();
        return project == null || project.getDiagramModel() == null ? null
                : project.getDiagramModel().getDiagramById(getId());
    }
}
