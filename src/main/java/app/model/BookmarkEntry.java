package app.model;

/**
 * A bookmark of the model, which the workbench opens.
 */
public class BookmarkEntry {
}
