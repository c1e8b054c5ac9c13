package app.options;

/**
 * What is shown again after an edit of the shape editor is undone or redone (the layer table, the
 * canvas).
 */
public interface Refreshable {

    void refresh();
}
