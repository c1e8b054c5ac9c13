package parse.go;

/**
 * Tree node used by the parser and its visitors.
 */
public interface TreeNode {
    /**
     * Called when the node's scope opens, and attachFirst when it closes.
     */
    void attachSecond();

    void attachFirst();

    // set the parent of this node.
    void setParent(TreeNode parent);

    // get the parent of this node.
    TreeNode getParent();

    /**
     * The index may be past the current size; growing the array is left to the implementation.
     */
    void setChild(TreeNode child, int index);

    TreeNode getChild(int index);

    // return count of children.
    int childCount();

    // <code>accept</code> method for the Visitor pattern
    Object accept(GenericVisitor visitor, Object data);
}
