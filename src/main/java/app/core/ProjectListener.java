package app.core;

/**
 * Told after a project's file list has actually changed.
 */
public interface ProjectListener {
    /**
     * Called after the file's project has already been set.
     */
    public void onSourceFileAdded(Project2 proj, SourceFile file);
    public void onSourceFileRemoved(Project2 proj, SourceFile file);
}
