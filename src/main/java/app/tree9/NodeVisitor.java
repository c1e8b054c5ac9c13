/*
 * Callback applied to each node that a traversal reaches.
 */
package app.tree9;

public interface NodeVisitor
{

    void visit(TreeNode2 un_node);

}
