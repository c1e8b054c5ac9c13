package app.context;

import app.model.ModelRepository2;
import app.project.Project2;
import app.project.ProjectInfo;

/**
 * The model a view edits together with the repository that holds it: names the context, tells
 * whether it may be edited and gives the project's information.
 */
public class ModelContext {

	private final Object model;
	private final ModelRepository2 repository;

	public ModelContext(Object model, ModelRepository2 repository) {
		this.model = model;
		this.repository = repository;
	}

	private Project2 getProject() {
		return repository == null ? null : repository.getProject();
	}

	/** The name of the project that holds the model, else of its repository. */
	public String getName() {
		Project2 project = getProject();
		if (project != null) {
			return project.getName();
		}
		return repository == null ? null : repository.getName();
	}

	/** A context is read only when its project was opened read only or stands referenced inside another. */
	public boolean isReadOnly() {
		Project2 project = getProject();
		return project != null && (project.isReadOnly() || project.isReference());
	}

	/** The file the model's project is kept in, or null. */
	public java.io.File getFile() {
		Project2 project = getProject();
		return project == null ? null : project.getFile();
	}

	public ProjectInfo getProjectInfo() {
		Project2 project = getProject();
		return project == null ? null : project.getProjectInfo();
	}
}
