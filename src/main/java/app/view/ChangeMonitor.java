package app.view;

/**
 * Watches the project's source files for outside changes; the refresh check reads and clears the changed files, then resumes watching.
 */
public interface ChangeMonitor {
    String[] getChangedFiles();
    void clearChangedFiles();
    void resumeWatching();
    void finishCheck();
}
