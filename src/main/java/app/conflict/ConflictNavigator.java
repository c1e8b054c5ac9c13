/*
 * Defines what a conflict view exposes to ConflictToolBar: can* and has* queries that decide
 * button states and moves, and void commands applying overwrite, revert or reset to all candidates
 * or only the selected ones.
 */
package app.conflict;

/**
 * Provides interfaces to navigate conflict candidates in Conflict Resolver UI.
 */
interface ConflictNavigator {

    boolean canOverwrite();

    boolean canRevert();

    boolean canReset();

    boolean canSelectNext();

    boolean canSelectPrevious();

    boolean canOverwriteSelected();

    boolean canRevertSelected();

    boolean canResetSelected();

    boolean canSelectNextChange();

    boolean canSelectPreviousChange();

    /**
     * ConflictToolBar takes a true result as the move being settled within this view, and searches
     * other views only when it is false.
     */
    boolean hasNextConflict();

    boolean hasPreviousConflict();

    boolean hasNextChange();

    boolean hasPreviousChange();

    void overwriteAll();

    void revertAll();

    void resetAll();

    void overwriteSelected();

    void revertSelected();

    void resetSelected();

}
