package app.branch;

/**
 * Refresh and reset operations for a project list.
 */
public interface ProjectActions {
    /**
     * Do refresh list.
     */
    void refresh();

    /**
     * Restore to the original project list.
     */
    void reset();
}
