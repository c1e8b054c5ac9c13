package merge;

import java.util.Comparator;
import java.util.HashMap;

/**
 * This class is a comparator that sorts the nodes in order (parents & children)
 * for tree updates. It achieves this by counting parents from each node.
 */
class ChildCountComparator implements Comparator
{
    /**
     * Keyed by node name, so nodes with the same name share a single depth entry.
     */
    private HashMap<String, Integer> depthByName;
    final BaseMerger owner;

    public ChildCountComparator( BaseMerger owner,ActionNode[] nodes )
    {
        this.owner = owner;
        depthByName = new HashMap<String, Integer>();

        for ( ActionNode node : nodes )
        {
            ActionNode parent = node.getParentNode();
            int depth = 0;
            // Counts node ancestors only; the tree root is not an ActionNode and is not counted. A
            // child of a child of the root gets depth 1.
            while ( parent != null )
            {
                depth++;
                parent = parent.getParentNode();
            }

            // Depths are fixed here, so reparenting after construction does not change the sort
            // order.
            depthByName.put( node.getName(), depth );
        }
    }


    /**
     * Compares two nodes.
     *
     * @param node1 The first (left side) node
     * @param node2 The second (right side) node
     * @return The difference in the number of parents (can be negative)
     */
    public int compareNodes( ActionNode node1, ActionNode node2 )
    {
        int leftDepth = depthOf( node1 );
        int rightDepth = depthOf( node2 );

        // Plain subtraction is safe because depths are small non-negative counts.
        return ( leftDepth - rightDepth );
    }


    /**
     * Determines how many parents the node has (if it has no parents, the depth
     * is zero and the node is a root node).
     *
     * @param node The node to check
     */
    private int depthOf( ActionNode node )
    {
        int count = 0;

        // Unknown names count as depth 0 and sort with the top-level nodes.
        Integer value = depthByName.get( node.getName() );
        if ( value != null )
        {
            count = value;
        }

        return count;
    }


    public int compare( Object o1, Object o2 )
    {
        return compareNodes( (ActionNode)o1, (ActionNode)o2 );
    }

}
