package app.editor.actions;

/**
 * The selection of the active editor as the view actions read it: whether anything is selected,
 * whether the selection is locked, and clearing it.
 */
public interface SelectionStateHolder {

    boolean isEmpty();

    boolean isSelected();

    boolean isLocked();

    void clearSelection();
}
