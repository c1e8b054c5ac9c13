package app.model;

/**
 * A package drawn as a node, an element a formed diagram may show.
 */
public interface PackageNodeElement extends ModelElement3 {
}
