package app.tree9;

/**
 * Gives traversals and string helpers a root to start from.
 */
public interface RootProvider
{
    TreeNode2 getRoot();
} // end of interface
