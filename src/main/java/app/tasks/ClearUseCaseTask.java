package app.tasks;

import app.project.Project2;

/**
 * Clears the project's selected use case where it is the one of that id.
 */
public class ClearUseCaseTask {

    private final Integer id;

    public ClearUseCaseTask(Integer id) {
        this.id = id;
    }

    public void apply(Project2 project) {
        if (id != null && id.equals(project.getSelectedUseCaseId())) {
            project.setSelectedUseCaseId(null);
        }
    }
}
