package app.sync2;

import app.project.Project2;

/**
 * What a teamwork operation hands the project it has opened, updated or checked out to. The
 * target, when set, is what the project is handed on with; a repository handler (BaseRepository)
 * is one, and takes no project of its own.
 */
public abstract class ProjectHandler {

    protected Object target;

    public void handle(Project2 project) {
    }
}
