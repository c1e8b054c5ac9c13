package v.project;

import app.project.Project2;
import v.generated.FileFilter;

/**
 * The host's side of an open project that the teamwork client attaches to: the project, and the
 * listeners and open-diagram filters the client adds to it. The host program hands it in.
 */
public interface ProjectSource {

    Project2 getProject();

    void addEventListener(ProjectEventListener listener);

    void addFileFilter(FileFilter filter);
}
