/*
 * Holds the selection callback and the project archive for the controller; both are null until
 * set, and setting the archive doesn't dispose the previous one.
 */
package app.solsatia;

import app.archive.ProjectArchive;
import app.model.editor.SelectionCallback;

class ProjectState {
    private SelectionCallback engine;
    private ProjectArchive project;
    final TeamworkProjectController controller;

    ProjectState(TeamworkProjectController controller) {
        this.controller = controller;
    }

    public SelectionCallback getEngine() {
        return engine;
    }

    public void setEngine(SelectionCallback engine) {
        this.engine = engine;
    }

    public ProjectArchive getProject() {
        return project;
    }

    public void setProject(ProjectArchive project) {
        this.project = project;
    }
}
