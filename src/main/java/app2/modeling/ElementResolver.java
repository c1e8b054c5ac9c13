package app2.modeling;

import java.util.Iterator;

import app.diagram.Diagram2;
import app.diagram.DiagramModel2;
import app.diagram.project.DiagramKind;
import app.modeling.ui.Concept;
import app.project.Project2;

/**
 * Finds the RACI diagram of a project (the chart diagram menu's New RACI Diagram): its chart
 * diagram in RACI notation, made when it has none.
 */
public final class ElementResolver {

	private ElementResolver() {
	}

	public static Concept findElement(Project2 project) {
		DiagramModel2 diagrams = project == null ? null : project.getDiagramModel();
		if (diagrams == null) {
			return null;
		}
		for (Iterator it = diagrams.getDiagrams(); it != null && it.hasNext();) {
			Diagram2 diagram = (Diagram2) it.next();
			if (app.raci.RaciDiagrams.isRaciDiagram(diagram)) {
				return diagram;
			}
		}
		return diagrams.createDiagram(DiagramKind.RACI_DIAGRAM_TYPE);
	}
}
