package app.model;

/**
 * A model element that stands in for an element of a repository (a proxy), and answers the
 * repository that holds the element; the element trees list its children from the project's
 * child index.
 */
public interface ProxyHolder extends ModelElement4 {

    ModelRepository2 getRepository();
}
