/*
 * Maps each tree node to a DataNode and acts as its own factory. Construction walks the tree and
 * stores a fresh DataNode, linked back to its tree node and this map, for each node reached from
 * the root. loadDataClass and loadFromFactory walk the tree again to fill each DataNode's data
 * slot, which getData and setData then reach through the stored DataNode.
 */
package app.tree9;

public class DataMap extends NodeDataMap implements NodeDataFactory
{
    public DataMap(TreeHolder un_tree)
    {
        super(un_tree);

        // Must run in the constructor, because getData and setData cast the stored value and would
        // throw NullPointerException for a node with no entry.
        populateSelf();
    }

    // crée un noeud de données pour chaque noeud de l'arbre
    protected void populateSelf()
    {
        // création d'un visiteur
        MapPopulator unVis = new MapPopulator(this, this);

        // parcours
        TreeTraversal.traverseBreadthFirst(unVis, tree);
    }

    public void loadDataClass(String un_class)
    {
        DataLoader unVis = new DataLoader(this, un_class);

        TreeTraversal.traverseBreadthFirst(unVis, tree);
    }

    public void loadFromFactory(NodeDataFactory une_fabrique)
    {
        DataLoader unVis = new DataLoader(this, une_fabrique);

        TreeTraversal.traverseBreadthFirst(unVis, tree);
    }

    public void putData(BasicTreeNode un_node, DataNode un_data)
    {
        // appel à mère
        put(un_node, un_data);
    }

    public DataNode getDataObject(BasicTreeNode un_node)
    {
        return (DataNode)get(un_node);
    }

    public Object getData(BasicTreeNode un_node)
    {
        return ((DataNode)get(un_node)).getData();
    }

    public void setData(BasicTreeNode un_node, Object un_data)
    {
        ((DataNode)get(un_node)).setData(un_data);
    }

    /**
     * Serves as the factory for populateSelf, so every mapped object starts as a DataNode whose
     * data is null.
     */
    public Object create()
    {
        return new DataNode();
    }

	public String toString()
	{
		return TreeUtils.treeToString(this);
	}

} // end of class
