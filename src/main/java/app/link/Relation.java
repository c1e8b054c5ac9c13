package app.link;

import java.io.File;

/**
 * A project's link to another project that it references: the linked project's id, name and file.
 * A link whose file is gone is unavailable.
 */
public class Relation {

	private final String projectId;
	private final String name;
	private final String projectPath;

	public Relation(String projectId, String name, String projectPath) {
		this.projectId = projectId;
		this.name = name;
		this.projectPath = projectPath;
	}

	public String getProjectId() {
		return projectId;
	}

	public String getName() {
		return name;
	}

	public String getProjectPath() {
		return projectPath;
	}

	public boolean isUnavailable() {
		return projectPath == null || !new File(projectPath).isFile();
	}

	@Override
	public String toString() {
		return name;
	}
}
