package app.editor.ui;

/**
 * Binds a text editor to the project it edits in: the editor looks up the model elements that
 * its text names or links to in this project.
 */
public class ContextBinding {

	private final Object project;

	public ContextBinding(Object project) {
		this.project = project;
	}

	public Object getProject() {
		return project;
	}
}
