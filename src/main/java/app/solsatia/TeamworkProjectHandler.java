package app.solsatia;

import app.project.Project2;
import app.sync2.ProjectHandler;
import teamwork.update.ProjectContext;

/**
 * The project handler that ProjectFiles creates for its teamwork context: a project that a
 * teamwork operation hands on is kept as the context's user data, with the context as target.
 */
public class TeamworkProjectHandler extends ProjectHandler {

    private final ProjectContext context;

    public TeamworkProjectHandler(ProjectContext context) {
        this.context = context;
        this.target = context;
    }

    public void handle(Project2 project) {
        context.setUserData(project);
    }
}
