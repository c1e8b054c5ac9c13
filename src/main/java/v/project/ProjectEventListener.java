package v.project;

import app.project.Project2;

/**
 * Told by a project source of the project it opens and of the files of the project that are
 * added, changed, removed or moved: each call gives the project file's path, the file's path in
 * the project and the project.
 */
public interface ProjectEventListener {

    void onProjectOpened(String path, Project2 project);

    void onFileAdded(String path, String resource, Project2 project);

    void onFileChanged(String path, String resource, Project2 project);

    void onFileRemoved(String path, String resource, Project2 project);

    void onFileMoved(String path, String resource, Project2 project);
}
