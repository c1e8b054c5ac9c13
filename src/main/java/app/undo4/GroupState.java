package app.undo4;

class GroupState {

    final UndoManager2 undoManager;

    /**
     * index is the ended group's position in the group stack; merge moves the newest undo entry
     * into that group.
     */
    GroupState(UndoManager2 undoManager, int index, boolean merge) {
        this.undoManager = undoManager;
        this.index = index;
        this.merge = merge;
    }

    /** Index in the group stack of the group being ended */
    public final int index;
    /** Whether the last undo item is moved into the ended group */
    public final boolean merge;
}
