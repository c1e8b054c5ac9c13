package app.galriza;

import app.project.Project2;

/**
 * A tree or tree model showing one project.
 */
public interface ProjectHolder {

	void setProject(Project2 project);

	Project2 getProject();
}
