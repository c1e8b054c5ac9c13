package v.cjf;

import app.diagram.Diagram2;
import app.model.ModelElement3;
import app.project.Project2;

/**
 * Builds the diagram that the new diagram dialog asks for: a diagram of the type in the project's
 * diagram model, named, and placed under its parent model.
 */
public class DiagramCreator {

	private DiagramCreator() {
	}

	/**
	 * A new diagram of the type in the project's diagram model, set up by initDiagram; null where
	 * the model knows no such type.
	 */
	public static Diagram2 create(String type, String name, boolean flagOne, boolean flagTwo, boolean flagThree,
			ModelElement3 parentModel, boolean parentReadOnly, String locationText, Project2 project) {
		Diagram2 diagram = project.getDiagramModel().createDiagram(type);
		if (diagram != null) {
			initDiagram(diagram, name, flagThree, parentModel, parentReadOnly, locationText, project);
		}
		return diagram;
	}

	/**
	 * Names the diagram and puts it under the parent model; a parent that is read only keeps the
	 * diagram at the top of the model.
	 */
	public static void initDiagram(Diagram2 diagram, String name, boolean flagThree, ModelElement3 parentModel,
			boolean parentReadOnly, String locationText, Project2 project) {
		if (name != null && name.length() > 0) {
			diagram.setName(name);
		}
		if (parentModel != null && !parentReadOnly) {
			parentModel.addSubDiagram(diagram);
		}
		project.markModified();
	}
}
