package app.diagram12;

import app.diagram.Diagram2;
import app.model.ModelElement3;
import app.project.Project2;
import v.cjf.DiagramCreator;

/**
 * Builds a Just-in-Time Process diagram from the default template: the choices of the new
 * diagram dialog, applied to the project that canBuild is given.
 */
public class DiagramBuilder {

	private static final String TYPE = "JITProcess";

	private final String name;
	private final boolean flagOne;
	private final boolean flagTwo;
	private final boolean flagThree;
	private final ModelElement3 parentModel;
	private final boolean parentReadOnly;
	private final String locationText;
	private Diagram2 diagram;

	public DiagramBuilder(String name, boolean flagOne, boolean flagTwo, boolean flagThree, ModelElement3 parentModel,
			boolean parentReadOnly, String locationText) {
		this.name = name;
		this.flagOne = flagOne;
		this.flagTwo = flagTwo;
		this.flagThree = flagThree;
		this.parentModel = parentModel;
		this.parentReadOnly = parentReadOnly;
		this.locationText = locationText;
	}

	/** Builds the diagram in the project; false where its diagram model makes no such diagram. */
	public boolean canBuild(Project2 project) {
		diagram = DiagramCreator.create(TYPE, name, flagOne, flagTwo, flagThree, parentModel, parentReadOnly, locationText, project);
		return diagram != null;
	}

	/** The diagram canBuild built; null before. */
	public Diagram2 getDiagram() {
		return diagram;
	}
}
