package app.model;

/**
 * A folder of bookmarks (model type "BookmarkFolder"): its sub-folders are its children, its
 * bookmarks are held in its meta model.
 */
public interface BookmarkFolder extends ModelElement3 {

    /** The collection that holds the folder's bookmarks; null for a folder of sub-folders only. */
    ModelElementCollection getMetaModel();
}
