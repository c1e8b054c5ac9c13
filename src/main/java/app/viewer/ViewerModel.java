package app.viewer;

import java.io.File;

import app.model.ModelElement3;
import app.project.Project2;

/**
 * The project a viewer shows, as the views beside it ask it: elements by id. It takes the
 * project its frame opened when that is the same file, else it loads the file itself.
 */
public class ViewerModel {

	private final ViewerFrame frame;
	private Project2 project;

	public ViewerModel(ViewerFrame frame) {
		this.frame = frame;
	}

	public void load(File file, boolean readOnly) {
		if (frame != null && frame.getProject() != null && file.equals(frame.getFile())) {
			project = frame.getProject();
		} else {
			project = new Project2(readOnly, true);
			project.load(file, readOnly);
		}
	}

	public Project2 getProject() {
		return project;
	}

	/** The name of the element of that id, or null when the project holds none. */
	public String getName(String id) {
		ModelElement3 element = project == null || id == null ? null : project.getModel().getModelElementById(id);
		return element == null ? null : element.getName();
	}
}
