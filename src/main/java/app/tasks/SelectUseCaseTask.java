package app.tasks;

import app.project.Project2;

/**
 * Makes the use case of that id the project's selected use case.
 */
public class SelectUseCaseTask {

    private final Integer id;

    public SelectUseCaseTask(Integer id) {
        this.id = id;
    }

    public void apply(Project2 project) {
        project.setSelectedUseCaseId(id);
    }
}
