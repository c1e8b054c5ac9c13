package app.model;

/**
 * A bookmark of the model (model type "Bookmark"), which the workbench opens; its folder holds it.
 */
public interface BookmarkEntry extends ModelElement3 {
}
