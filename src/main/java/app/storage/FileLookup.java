package app.storage;

import app.project.Project2;
import app.project.ProjectFile;

/**
 * Looks a file up in the store the project keeps its files in; a store without a project holds
 * none.
 */
public class FileLookup {

    public static ProjectFile findFile(Project2 project, String name) {
        return project == null ? null : project.getFileStore().findFile(name);
    }
}
