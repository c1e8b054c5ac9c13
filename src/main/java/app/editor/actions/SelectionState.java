package app.editor.actions;

/**
 * Selection state that can be read, set, locked and cleared, or moved on to the next item.
 */
public interface SelectionState {
    boolean isSelected();

    void setSelected(boolean selected);

    boolean isLocked();

    void setLocked(boolean locked);

    void clearSelection();

    void selectNext();
}
