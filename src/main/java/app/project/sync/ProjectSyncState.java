package app.project.sync;

import app.fileutil.ProjectFileHelper;

public class ProjectSyncState {

    /**
     * Static, so startApplication runs once per process however many instances exist.
     */
    private static boolean initialized = false;

    ProjectSyncState() {
    }

    public void initialize() {
        if (!initialized) {
            initialized = true;
            ProjectFileHelper.getInstance().startApplication();
        }
    }

    /** Callers run the one-time start under these names before a project sync. */
    public void show() {
        initialize();
    }

    public void refresh() {
        initialize();
    }

    public boolean isInitialized() {
        return initialized;
    }
}
