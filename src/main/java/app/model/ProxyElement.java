package app.model;

/**
 * An element that stands in a project for an element of another one: it is drawn as the shape of its master view.
 */
public interface ProxyElement extends ModelElement3 {
}
