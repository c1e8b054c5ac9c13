package app.link;

import java.io.File;

import app.project.Project2;

/**
 * A project's link to another project that it references: the linked project's id, name and file.
 * A link whose file is gone is unavailable.
 */
public class Relation implements app.projectref.ProjectReference {

	private final String projectId;
	private final String name;
	private String projectPath;
	private Project2 project;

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

	/** What a link is keyed by: the linked project's id. */
	public String getFrom() {
		return projectId;
	}

	/** The model name by which this project's links name the linked project. */
	public String getTo() {
		return name;
	}

	/** The linked project's file as the link names it. */
	public String getFileName() {
		return projectPath;
	}

	/** Points the link at another file: a path, absolute or relative to the project. */
	public void setLink(String path) {
		projectPath = path;
		project = null;
	}

	public boolean isUnavailable() {
		return projectPath == null || !new File(projectPath).isFile();
	}

	/** The linked project's id, by which a chooser selects the link again. */
	public String getIdentifier() {
		return projectId;
	}

	/** The linked project's file as the link names it, absolute or relative to the project. */
	public String getLabel() {
		return projectPath;
	}

	/**
	 * The linked project, opened read-only from its file the first time it is asked for, a relative
	 * path taken from the folder of the linking project's file; null when there is no such file.
	 */
	public Project2 resolveProject(Project2 owner) {
		if (project == null && projectPath != null) {
			File f = new File(projectPath);
			if (!f.isAbsolute() && owner != null && owner.getFile() != null) {
				f = new File(owner.getFile().getParentFile(), projectPath);
			}
			Project2 linked = new Project2(true, false);
			if (linked.open(f, true)) {
				project = linked;
			}
		}
		return project;
	}

	public Project2 getLinkedProject(Project2 owner) {
		return resolveProject(owner);
	}

	public Project2 resolveIn(Project2 owner) {
		return resolveProject(owner);
	}

	public Project2 resolve(Project2 owner) {
		return resolveProject(owner);
	}

	public Project2 openProject(Project2 owner) {
		return resolveProject(owner);
	}

	public Project2 getTarget(Project2 owner) {
		return resolveProject(owner);
	}

	/** The project at the other end of the link from the owner. */
	public Project2 getOtherEnd(Project2 owner) {
		return resolveProject(owner);
	}

	@Override
	public String toString() {
		return name;
	}
}
