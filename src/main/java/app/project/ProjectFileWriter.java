package app.project;

import java.io.File;

/**
 * Writes into a project file the key of the branch the project works on, which the project reads
 * back as its active key when it is opened.
 */
public class ProjectFileWriter {

	private final File file;

	public ProjectFileWriter(File file) {
		this.file = file;
	}

	/** Whether the file was a project and was written again with the branch key. */
	public boolean write(String branchKey) {
		Project2 project = new Project2(false, true);
		if (!project.load(file, false)) {
			return false;
		}
		try {
			project.setActiveKey(branchKey);
			return project.saveAs(file);
		} finally {
			project.close();
		}
	}
}
