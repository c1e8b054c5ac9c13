package app.editor.actions;

/**
 * Edit-mode operations on a diagram's items, such as properties, grouping and deletion.
 */
public interface EditActions {
    void activate();

    void editProperties();

    void bindKeys();

    void copyAll();

    void groupItems();

    void deleteItems();

    void focusNext();
}
