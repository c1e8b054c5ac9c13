package app.codesync4;

import java.beans.PropertyChangeEvent;

import app.project.Project2;
import app.project.ProjectAdapter;

/**
 * Clears the list of entries when a project is closed and loads it when a
 * project is opened.
 *
 */
class RegistryProjectListener extends ProjectAdapter {

    final FsFileRegistry registry;

    RegistryProjectListener(FsFileRegistry registry) {
        super();
        this.registry = registry;
    }

    /**
     * Sent when a project has been closed.
     *
     * @param project the source project
     */
    @Override
    public void onProjectClosed(Project2 project) {
        // Clears only the in-memory list; the project's file is left intact for the next open.
        registry.clearEntries();
    }

    /**
     * Sent when a project has been opened.
     *
     * @param project the source project
     */
    @Override
    public void onProjectOpened(Project2 project) {
        // Reads from the opened project's file store and replaces the current entries.
        registry.readEntries(project);
    }

    /**
     * Property changes are ignored.
     *
     * @param evt the property change
     */
    @Override
    public void onPropertyChange(PropertyChangeEvent evt) {
    }
}
