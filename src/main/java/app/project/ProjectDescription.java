package app.project;

/**
 * A project's description as a check-in writes it: its text, which is null while the project
 * has none.
 */
public class ProjectDescription {

	private final String text;

	public ProjectDescription(String text) {
		this.text = text;
	}

	public String getDescription() {
		return getText();
	}

	public String getText() {
		return text;
	}
}
