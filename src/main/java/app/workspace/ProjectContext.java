package app.workspace;

import app.project.Project2;

/**
 * The project a panel of the workbench works on.
 */
public class ProjectContext {

    private final Project2 project;

    public ProjectContext(Project2 project) {
        this.project = project;
    }

    public Project2 getProject() {
        return project;
    }
}
