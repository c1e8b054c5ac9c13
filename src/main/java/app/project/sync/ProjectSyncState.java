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

    public void show() {
        initialize();
    }

    public boolean isInitialized() {
        return initialized;
    }
}
