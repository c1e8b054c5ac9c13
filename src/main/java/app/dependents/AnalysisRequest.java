package app.dependents;

import app.diagram.DiagramElement;
import app.project.Project2;

/**
 * An analysis that a diagram shows: the project, the views it starts from and what it looks for.
 */
public class AnalysisRequest {

	private final Project2 project;
	private final DiagramElement[] elements;
	private final AnalysisOptions options;

	public AnalysisRequest(Project2 project, DiagramElement[] elements, AnalysisOptions options) {
		this.project = project;
		this.elements = elements;
		this.options = options;
	}

	public Project2 getProject() {
		return project;
	}

	public DiagramElement[] getElements() {
		return elements;
	}

	public AnalysisOptions getOptions() {
		return options;
	}

	/**
	 * The task that shows the analysis in a diagram, as the Analysis dialog's does
	 * (RelationshipOptionsTask): the model elements of the views, with the elements that refer to
	 * them (references) and the elements whose views hold their views (view parent-child).
	 */
	public java.util.function.Consumer<app.diagram.Diagram2> createTask() {
		java.util.List<app.model.ModelElement3> models = new java.util.ArrayList<app.model.ModelElement3>();
		for (int i = 0; elements != null && i < elements.length; i++) {
			if (elements[i] != null && elements[i].getModelElement() != null) {
				models.add(elements[i].getModelElement());
			}
		}
		return new RelationshipOptionsTask(project, models.toArray(new app.model.ModelElement3[models.size()]),
				new app.ui.menu.FlagSet(false, options.isAnalyseReference(), false, options.isAnalyseParentChild(), false, false, false, false, false));
	}
}
