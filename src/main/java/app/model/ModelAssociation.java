package app.model;

/**
 * An association of the model, as its element's type: the model tree gives it its own node, and
 * an instance of it picks its classifiers among associations only.
 */
public interface ModelAssociation extends ModelElement3 {
}
