package docx.html;

import app.project.ProjectContext;

/**
 * Reads a Word document back into the model, for the project context that holds its archive,
 * project and properties.
 */
public class ModelReader {
	private final ProjectContext context;

	public ModelReader(ProjectContext context) {
		this.context = context;
	}
}
