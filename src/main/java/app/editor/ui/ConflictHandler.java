package app.editor.ui;

import app.htmlfilter.HtmlParserCallback;
import app.project.Project2;

/**
 * The HTML sanitizer of a project's rich text editors: the plain sanitizer, bound to the project
 * whose texts it cleans.
 */
public class ConflictHandler extends HtmlParserCallback {

	private final Project2 project;

	public ConflictHandler(Project2 project) {
		this.project = project;
	}

	public Project2 getProject() {
		return project;
	}
}
