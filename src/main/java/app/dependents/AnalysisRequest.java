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
}
