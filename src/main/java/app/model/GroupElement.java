package app.model;

/**
 * The model element of a grouping shape (model type AlvoTorGrouping): a visual group of an
 * enterprise architecture view, which relationships may join as any element.
 */
public interface GroupElement extends Classifier {
}
