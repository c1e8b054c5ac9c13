package app.vcs.nodes;

/**
 * Nodes that may name a default changes root.
 */
public interface HasDefaultNode {
/**
 * Returns the default change root, if any.
 */
public ChangesRoot getDefaultNode();
}
