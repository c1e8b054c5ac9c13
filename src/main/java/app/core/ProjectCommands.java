package app.core;

import app.undo4.UndoManager2;

/**
 * Marks the bounds of a project command in the undo history: the manager's open groups are
 * closed, so what the command records stands in a group of its own.
 */
public final class ProjectCommands {

    private ProjectCommands() {
    }

    public static void register(UndoManager2 manager) {
        manager.closeAllGroups();
    }
}
