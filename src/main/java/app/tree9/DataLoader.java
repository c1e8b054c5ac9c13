/*
 * A visitor that fills the data slot of the DataNode mapped to each visited tree node. It uses
 * either a fresh instance of a class named by string, made through its no-argument constructor, or
 * whatever a factory creates. The DataMap must already hold a DataNode for each visited node,
 * because the looked-up DataNode is used directly.
 */
package app.tree9;

public class DataLoader implements NodeVisitor
{
    private NodeDataFactory factory;
    private final DataMap dataMap;

    private String className;  // si spécifié au lieu de factory
    /**
     * Set by the constructor used: true selects reflection on className, false selects the
     * factory.
     */
    private boolean fromClassName;

    public DataLoader(DataMap un_dataMap, String un_class)
    {
        dataMap = un_dataMap;
        className = un_class;

        fromClassName = true;
    }

    public DataLoader(DataMap un_dataMap, NodeDataFactory une_factoria)
    {
        dataMap = un_dataMap;
        factory = une_factoria;

        fromClassName = false;
    }

    public void visit(TreeNode2 un_node)
    {
        // le cast est correct car l'arbre ne contient
        // que des basicnodes
        DataNode unANode = dataMap.getDataObject((BasicTreeNode)un_node);

        if (fromClassName)
        {
            // A failed lookup or instantiation is only reported on standard error; that node's
            // data is left as it was, and the traversal goes on.
            try
            {
                // load class
                unANode.setData(Class.forName(className).getDeclaredConstructor().newInstance());
            }
            catch (ClassNotFoundException ex)
            {
                System.err.println("Data object class in TreeNodeWrapperMap not found!");
            }
            catch (ReflectiveOperationException ex)
            {
                System.err.println("Data object class in TreeNodeWrapperMap could not be instantiated!");
            }
        }
        else
        {
            unANode.setData(factory.create());
        }
    }

} // end of class
