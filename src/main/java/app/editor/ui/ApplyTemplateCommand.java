/*
 * Toolbar command whose execute calls applyTemplate on the Project2 given at construction. If that
 * model is null, execute throws a NullPointerException.
 */
package app.editor.ui;

import app.project.Project2;
import app.toolbar.ToolbarCommand;

public class ApplyTemplateCommand implements ToolbarCommand {

	public ApplyTemplateCommand(Project2 project2) {
		attachModel(project2);
	}

	protected void attachModel(Project2 project2) {
		setModel(project2);
	}

	protected void setModel(Project2 project2) {
		model = project2;
	}

	public Project2 getModel() {
		return model;
	}

	public void execute() {
		getModel().applyTemplate();
	}

	private Project2 model;
}
