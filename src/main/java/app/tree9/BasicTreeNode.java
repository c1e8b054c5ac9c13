package app.tree9;

import app.graph.Cursor2;
import app.graph.LinkedCollection;

/**
 * Tree node with a parent link, a lazily created list of children, and a stored depth.
 */
public class BasicTreeNode implements TreeNode2
{
    // propriété
    protected BasicTreeNode parent;
    protected LinkedCollection children;
    protected int depth;

    public BasicTreeNode()
    {
        this(null);
    }

    public BasicTreeNode(BasicTreeNode un_parent)
    {
        this(un_parent, null);
    }

    /**
     * Computes the depth from the parent: a root gets 0, and a child of a depth-2 node gets 3. The
     * parent's depth must already be final.
     */
    public BasicTreeNode(BasicTreeNode un_parent, LinkedCollection un_children)
    {
        parent = un_parent;
        children = un_children;

        // calcul par default
        if (isRoot())
            depth = 0;
        else
            depth = parent.depth + 1;
    }

    /**
     * Takes the depth as given, with no check against the parent's depth.
     */
    public BasicTreeNode(BasicTreeNode un_parent, LinkedCollection un_children,
        int une_profondeur)
    {
        parent = un_parent;
        children = un_children;

        // profondeur
        depth = une_profondeur;
    }

    /**
     * A leaf gets a fresh empty list here so that callers always receive a cursor, even when
     * children was null.
     */
    public Cursor2 childIterator()
    {
        if (isLeaf())
            children = new LinkedCollection();

        return children.cursor();
    }

    /**
     * Set the children of this node, losing current children.
     * @param un_children The  un_children to set
     */
    public void setChildren(LinkedCollection un_children)
    {
        children = un_children;
    }

    public int getDepth()
    {
        return depth;
    }

    /**
     * Does not update the depths of the descendants.
     */
    public void setDepth(int depthNode)
    {
        depth = depthNode;
    }

    public TreeNode2 getParent()
    {
        return parent;
    }

    /**
     * Neither the depth nor the parent's children list is updated.
     */
    public void setParent(BasicTreeNode parentNode)
    {
        parent = parentNode;
    }

    /**
    * Vrai si le noeud n'a pas d'enfants.
    */
    public boolean isLeaf()
    {
	    if (children == null)
            return true;
        else if (children.size() == 0)
            return true;

        return false;
    }

    public boolean isRoot()
    {
        if (parent == null)
            return true;

        return false;
    }

    /**
     * Adds one child node to this node.
     * @param un_child The un_child to set
     */
    public void addChild(BasicTreeNode un_child)
    {
        if (children == null)
            children = new LinkedCollection();

        children.add(un_child);
    }

    /**
     * Removes this node from its parent's children but keeps its parent link, so isRoot stays
     * false afterwards.
     */
    public void detach()
    {
        // s'il y a un parent, enlève le node de la liste de ses enfants
        if (!isRoot())
            ((BasicTreeNode)getParent()).children.remove(this);
    }

} // end of class
