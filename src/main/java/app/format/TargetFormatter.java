package app.format;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.DiagramModel2;
import app.project.Project2;

/**
 * Names the shape a link points at.
 */
public final class TargetFormatter {

	private TargetFormatter() {
	}

	/** Whether the shape stands on one of the project's diagrams. */
	public static boolean contains(Project2 project, DiagramElement target) {
		if (project == null || target == null || target.getDiagram() == null) {
			return false;
		}
		DiagramModel2 diagrams = project.getDiagramModel();
		return diagrams != null && diagrams.getDiagramById(target.getDiagram().getId()) != null;
	}

	/** The shape's name, after its diagram's ("diagram - shape") when asked. */
	public static String format(DiagramElement target, boolean withDiagram) {
		if (target == null) {
			return "";
		}
		String name = target.getName() == null ? "" : target.getName();
		Diagram2 diagram = target.getDiagram();
		if (withDiagram && diagram != null && diagram.getName() != null) {
			return diagram.getName() + " - " + name;
		}
		return name;
	}
}
