package app.core;

/**
 * Told after a project's file list has actually changed.
 */
public interface ProjectListener {
    /**
     * Called after the file's project has already been set.
     */
    public default void onSourceFileAdded(Project2 proj, SourceFile file) {
    }

    public default void onSourceFileRemoved(Project2 proj, SourceFile file) {
    }

    /*
     * What a view of the project (such as the use case list) is told: the project was loaded or
     * its options changed, the view is shown (activate) or hidden (deactivate), a selection is
     * passed between views, an entry of the project's history was opened, and what the view is
     * asked: to reload, write back its edits, keep its state, whether it is editing, and whether it
     * takes a switch to another use case. A listener of the file list alone leaves them as they are.
     */
    default void onProjectLoaded() {
    }

    default void onOptionsChanged() {
    }

    default void activate() {
    }

    default void deactivate() {
    }

    default void applySelection(ProjectListener listener, app.follow.SelectionState sel) {
    }

    default void captureSelection(app.follow.SelectionState sel) {
    }

    default void reload(boolean force) {
    }

    default void flushEditor() {
    }

    default void restoreState() {
    }

    default boolean isEditing() {
        return false;
    }

    default boolean requestSwitch(app.usecase.UseCaseEntry useCase) {
        return false;
    }

    default void onHistoryEntry(app.teamwork2.HistoryEntry entry) {
    }
}
