/*
 * Wraps a BasicTreeNode and answers tree questions through it. Parents and children are translated
 * into the objects the NodeDataMap holds for them, so navigation stays among mapped objects.
 * setNode and setMap must both be called first, as MapPopulator does.
 */
package app.tree9;

import app.graph.Cursor2;

public abstract class MappedTreeNode implements TreeNode2
{
    protected BasicTreeNode node;
    protected NodeDataMap map;

    public MappedTreeNode()
    {
    }

    public BasicTreeNode getNode()
    {
        return node;
    }

    public void setNode(BasicTreeNode un_node)
    {
        node = un_node;
    }

    public NodeDataMap getMap()
    {
        return map;
    }

    public void setMap(NodeDataMap une_map)
    {
        map = une_map;
    }

    /**
     * Each child is mapped lazily as the cursor's get is called.
     */
    public Cursor2 childIterator()
    {
        Cursor2 unWrapper =
            node.childIterator();

        return
            new MappedChildIterator(this, unWrapper);
    }

    public int getDepth()
    {
        return node.getDepth();
    }

    /**
     * Returns null at the root; otherwise it returns the parent's mapped object, which is null if
     * the parent has no entry.
     */
    public TreeNode2 getParent()
    {
        BasicTreeNode unParent =
            (BasicTreeNode)node.getParent();

        if (unParent == null)
            return null;

        // retrouve l'objet associé au père dans la map
        return (TreeNode2)map.get(unParent);
    }

    public boolean isLeaf()
    {
        return node.isLeaf();
    }

    public boolean isRoot()
    {
        return node.isRoot();
    }

} // end of class
