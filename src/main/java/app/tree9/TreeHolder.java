package app.tree9;

/**
 * Holds the root of a tree of BasicTreeNode and builds maps that attach data to its nodes.
 */
public class TreeHolder implements RootProvider
{
    protected BasicTreeNode root;

    public TreeHolder()
    {
    }

    public TreeHolder(BasicTreeNode un_root)
    {
        root = un_root;
    }

    public TreeNode2 getRoot()
    {
        return root;
    }

    public void setRoot(BasicTreeNode un_root)
    {
        root = un_root;
    }

    public void detachNode(BasicTreeNode un_arbre)
    {
        un_arbre.detach();
    }

    /**
     * The map comes back empty. Nothing is stored until populate is called.
     */
    public NodeDataMap createNodeMap()
    {
        return new NodeDataMap(this);
    }

    /**
     * Fills the map by visiting every node reachable from the root and storing one object from the
     * factory for each.
     */
    public NodeDataMap createNodeMap(NodeDataFactory une_factoria)
    {
        NodeDataMap uneMap = new NodeDataMap(this);

        uneMap.populate(une_factoria);

        return uneMap;
    }

    public void clearMap(NodeDataMap une_map)
    {
        une_map.clear();
    }

    /**
    * Utiliser createDataMapFromClass() ou createDataMapFromFactory(), à défaut les objets
    * associées aux noeuds seront null.
    */
    public DataMap createDataMap()
    {
        DataMap uneMap = new DataMap(this);

        return uneMap;
    }

    public DataMap createDataMapFromClass(String un_class)
    {
        DataMap uneMap = new DataMap(this);

        // Each node's data is set to a new instance of the class found by name.
        uneMap.loadDataClass(un_class);

        return uneMap;
    }

    public DataMap createDataMapFromFactory(NodeDataFactory une_factoria)
    {
        DataMap uneMap = new DataMap(this);

        // Each node's data is set to a new object from the factory.
        uneMap.loadFromFactory(une_factoria);

        return uneMap;
    }


} // end of class
