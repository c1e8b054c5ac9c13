/*
 * Operations of an undo history: querying and stepping the current position, enabling, clearing,
 * discarding or committing items, adding, popping and reading items, grouping them through
 * beginGroup, endGroup and setGrouped, and holding a presentation and a context as UndoGroup does.
 */
package app.undo4;

/**
 * Actions possible dans un gestionnaire d'annulations
 *
 */
public interface UndoHistory
{
    UndoManager2 getRoot();
    UndoItem getCurrent();

    boolean canUndo();
    boolean canRedo();

    void setPresentation(UndoPresentation _presentation);
    UndoPresentation getPresentation();

    void setContext(UndoContext _context);
    UndoContext getContext();

    void clear();
    void discardAll();
    void commitAll();

    @Deprecated
    void setLimit(int _limit);

    /**
     * Toggles undo/redo order
     */
    void toggleMode();

    /**
     * Adds a new item
     */
    void addItem(UndoItem _item, boolean _before);

    int popMatching(int _maxPops, java.util.Stack<UndoItem> _poppedItems);

    /**
     * Returns the last item
     */
    UndoItem lastItem();

    void setEnabled(boolean _enable);
    boolean isEnabled();

    void beginGroup();
    void endGroup();
    void setGrouped(boolean _grouped);
}
