package app.tree;

/**
 * The key of a diagram in the model tree.
 */
public class ItemKey {
}
