package app.tree;

/**
 * A node of the model tree.
 */
public class TreeNode {
}
