package app.tree9;

/**
 * Visitor that stores one new factory object per node. A MappedTreeNode result is also linked to
 * its node and to this map.
 */
public class MapPopulator implements NodeVisitor
{
    private NodeDataFactory factory;
    private final NodeDataMap map;

    public MapPopulator(NodeDataMap un_map, NodeDataFactory une_factory)
    {
        map = un_map;
        factory = une_factory;
    }

    public void visit(TreeNode2 un_node)
    {
        // le cast est correct car l'arbre
        // contient ces noeuds...
        BasicTreeNode unArbre = (BasicTreeNode)un_node;

        // creation d'un data
        Object unMap = factory.create();

        // enregistre dans map
        map.put(unArbre, unMap);

        // ajoute le node
        if (unMap instanceof MappedTreeNode)
        {
            ((MappedTreeNode)unMap).setNode(unArbre);
            ((MappedTreeNode)unMap).setMap(map);
        }
    }
} // end of class
