package app.history;

import app.undo4.UndoManager2;

/**
 * Records the values that an edit is about to change, so that undoing the edit puts them back: the
 * current project's undo manager, while it records.
 */
public class ChangeRecorder {

    private final UndoManager2 manager;

    private ChangeRecorder(UndoManager2 manager) {
        this.manager = manager;
    }

    /** The recorder of the current project; null when it has no undo manager, or it is off or undoing. */
    public static ChangeRecorder getActive() {
        UndoManager2 manager = UndoManager2.getCurrent();
        return manager != null && manager.isEnabled() && !manager.isRunning() ? new ChangeRecorder(manager) : null;
    }

    /** The element property that holds an element's scenario change history, a line an entry. */
    public static final String HISTORY_PROPERTY = "changeHistory";

    /**
     * Records the change entries of a commit in the history of the elements they are recorded
     * under, in the project the teamwork client has open (project): each entry adds a line naming who
     * changed it, what happened and the element it names (with a link's class and value). Nothing
     * is recorded while no project is open.
     */
    public static void record(app.project.Project2 project, app.project.ProjectState state, String changedBy,
            java.util.List<app.changes.ChangeEntry> entries, java.util.List<app.changes.ChangeLink> links) {
        if (state == null || project == null || project.getModel() == null) {
            return;
        }
        java.util.List<app.changes.ChangeEntry> all = new java.util.ArrayList<app.changes.ChangeEntry>(entries);
        all.addAll(links);
        for (app.changes.ChangeEntry entry : all) {
            app.model.ModelElement3 element = project.getModel().findById(entry.getParentId());
            if (element == null) {
                continue;
            }
            StringBuilder line = new StringBuilder();
            line.append(changedBy).append(' ').append(entry.getKind()).append(' ').append(entry.getObjectId());
            if (entry instanceof app.changes.ChangeLink) {
                app.changes.ChangeLink link = (app.changes.ChangeLink) entry;
                line.append(' ').append(link.getObjectClass()).append(' ').append(link.getObjectValue());
            }
            String history = element.getModelPropertyAsString(HISTORY_PROPERTY);
            element.setModelPropertyAsString(HISTORY_PROPERTY,
                    history == null || history.isEmpty() ? line.toString() : history + '\n' + line);
        }
    }

    /**
     * Records that an inline edit changed the element's text: its project is modified. The edit's
     * select-all start and whether it ended for good do not change what is recorded.
     */
    public static void record(app.model.ModelElement3 element, boolean selectAll, boolean definitive) {
        app.model.ModelRepository2 repository = element == null ? null : element.getModelRepository();
        app.project.Project2 project = repository == null ? null : repository.getOwnerProject();
        if (project != null) {
            project.markModified();
        }
    }

    /** Remembers the state of the value (a model property), before it changes. */
    public void remember(Object value) {
        manager.remember(value);
    }
}
