package app.codesync4;

import java.beans.PropertyChangeEvent;

import app.project.Project2;
import app.project.ProjectAdapter;

/**
 * Keeps one sync manager in sync with its project.
 */
class ProjectListener extends ProjectAdapter {

    /**
     * The owning sync manager.
     */
    final SyncManager manager;

    /**
     * Creates one project listener.
     *
     * @param downlinkManager the owning sync manager
     */
    ProjectListener(SyncManager downlinkManager) {
        this.manager = downlinkManager;
    }

    /**
     * Clears the current source set when the project closes.
     *
     * @param project the project that closed
     */
    public void onProjectClosed(Project2 project) {
        // Clears the list in memory only; the index file is left as it is.
        manager.clearSources();
    }

    /**
     * Reads the manager index when the project opens.
     *
     * @param project the opened project
     */
    public void onProjectOpened(Project2 project) {
        // Replaces the current sources with those from the index; if it is absent, nothing
        // changes.
        manager.readIndex(project);
    }

    @Override
    public void onPropertyChange(PropertyChangeEvent event) {
    }

}
