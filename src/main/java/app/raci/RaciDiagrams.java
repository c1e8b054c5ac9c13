package app.raci;

import app.diagram.Diagram2;
import app.diagram.project.DiagramKind;
import app.model.ModelRepository2;

/**
 * The RACI diagrams of a project: made, and told apart, by their diagram type.
 */
public final class RaciDiagrams {

    private RaciDiagrams() {
    }

    /** A new RACI diagram in the project of the model root. */
    public static Diagram2 createDiagram(ModelRepository2 root) {
        return root.createDiagram(DiagramKind.RACI_DIAGRAM_TYPE);
    }

    public static boolean isRaciDiagram(Diagram2 diagram) {
        return diagram != null && DiagramKind.RACI_DIAGRAM_TYPE.equals(diagram.getType());
    }
}
