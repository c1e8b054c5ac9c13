/*
 * Associates each BasicTreeNode of a tree holder with an arbitrary object in a hashtable. populate
 * stores one factory-made object per visited node, and getRoot returns the root's mapped object,
 * not the tree node itself.
 */
package app.tree9;

import java.util.Hashtable;

public class NodeDataMap implements RootProvider
{
    protected TreeHolder tree;
    private Hashtable data;

    public NodeDataMap(TreeHolder un_tree)
    {
        tree = un_tree;
        data = new Hashtable();
    }

    public void clear()
    {
        data.clear();
    }

    public TreeHolder getTree()
    {
        return tree;
    }

    public TreeNode2 getRoot()
    {
        return (TreeNode2)get((BasicTreeNode)tree.getRoot());
    }

    public void populate(NodeDataFactory une_factoria)
    {
        // création d'un visiteur
        MapPopulator unVis = new MapPopulator(this, une_factoria);

        // parcours
        TreeTraversal.traverseBreadthFirst(unVis,tree);
    }

    /**
     * Hashtable rejects null keys and values, so a null node or null data throws
     * NullPointerException.
     */
    public void put(BasicTreeNode un_node, Object un_data)
    {
        data.put(un_node,un_data);
    }

    public Object get(BasicTreeNode un_node)
    {
        return data.get(un_node);
    }

} // end of class
