package app.model;

/**
 * An element of a project as the trees, menus and views hand it around: a model element, a
 * diagram or a shape on a diagram. A model view's element is one of these, and callers tell the
 * kinds apart with instanceof.
 */
public interface ModelElement2 {

    String getName();

    /** The kind of the element that the logical view shows where it has no better name. */
    String getLogicalViewType();
}
