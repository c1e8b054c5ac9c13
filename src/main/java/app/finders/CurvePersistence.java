package app.finders;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.diagram.Diagram2;
import app.diagram.Diagram3;
import app.diagram.DiagramElement;
import app.diagram.DiagramModel2;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.project.Project2;

/**
 * The finder of the sequence insert (SequenceInsertAction): the model elements shown on the
 * project's sequence diagrams (its interaction diagrams), each once, diagram by diagram.
 */
public class CurvePersistence extends MergeContext {

	private final Project2 project;

	public CurvePersistence(Project2 project) {
		this.project = project;
	}

	protected List<ModelElement4> findElements() {
		List<ModelElement4> found = new ArrayList<ModelElement4>();
		DiagramModel2 diagrams = project.getDiagramModel();
		for (Iterator groups = diagrams.diagramIterator(); groups.hasNext();) {
			for (Diagram2 diagram : ((Diagram3) groups.next()).toArray()) {
				if (!"InteractionDiagram".equals(diagram.getDiagramType())) {
					continue;
				}
				for (DiagramElement shape : diagram.getDiagramElements()) {
					ModelElement3 model = shape.getModelElement();
					if (model != null && !found.contains(model)) {
						found.add(model);
					}
				}
			}
		}
		return found;
	}
}
