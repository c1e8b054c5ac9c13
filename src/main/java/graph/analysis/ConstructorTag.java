package graph.analysis;

/**
 * Package-private tag for DepthFirstOrder construction.
 */
class ConstructorTag {
}
