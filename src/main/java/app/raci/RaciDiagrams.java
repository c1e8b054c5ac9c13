package app.raci;

import app.diagram.Diagram2;
import app.diagram.MemoryChartDiagram;
import app.diagram.project.DiagramKind;
import app.model.ModelRepository2;

/**
 * The RACI diagrams of a project: chart diagrams in RACI notation, made by the RACI kind.
 */
public final class RaciDiagrams {

    private RaciDiagrams() {
    }

    /** A new RACI diagram in the project of the model root. */
    public static Diagram2 createDiagram(ModelRepository2 root) {
        return root.createDiagram(DiagramKind.RACI_DIAGRAM_TYPE);
    }

    /** Whether the diagram is a chart diagram in RACI notation. */
    public static boolean isRaciDiagram(Diagram2 diagram) {
        return diagram != null && MemoryChartDiagram.RACI_CODES.equals(diagram.getStringProperty("codes"));
    }
}
