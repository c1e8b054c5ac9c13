package v.repair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.diagram.DiagramModel2;
import app.diagram.Diagram2;
import app.project.Project2;

/**
 * Deleted diagrams that the project's diagram model still holds are removed from it.
 */
public class ModelStepB implements RepairStep {

	public boolean repair(Project2 project) {
		DiagramModel2 diagrams = project.getDiagramModel();
		if (diagrams == null) {
			return false;
		}
		List<Diagram2> deleted = new ArrayList<Diagram2>();
		for (Iterator it = diagrams.getDiagrams(); it.hasNext();) {
			Diagram2 diagram = (Diagram2) it.next();
			if (diagram.isDeleted()) {
				deleted.add(diagram);
			}
		}
		for (Diagram2 diagram : deleted) {
			diagrams.removeDiagram(diagram);
		}
		return true;
	}
}
