package v.loader;

import app.document.CodeSettings;
import app.project.Project2;

/**
 * The reader that a project's open task (app.document.SegmentDocumentListener) is handed when only
 * the project's diagrams are wanted: the project reads its model and its diagrams
 * (project/diagrams.xml) when it opens; errors go to the settings' report.
 */
public class ProjectDiagramLoader {

	private final Project2 project;
	private final CodeSettings settings;

	public ProjectDiagramLoader(Project2 project, CodeSettings settings) {
		this.project = project;
		this.settings = settings;
	}
}
