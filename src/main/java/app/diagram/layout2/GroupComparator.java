/*
 * Orders the nodes of one band by how their neighbours spread over the other bands, so nodes
 * linked mostly to earlier rows sort first. compare scores each node by walking its neighbours: it
 * adds one for a neighbour in a higher-numbered band and subtracts one for a lower band, while
 * neighbours in the same band count zero. The node with the lower score sorts first.
 */
package app.diagram.layout2;

import java.util.Comparator;

import app.graph.ElementCursor;
import app.graph.Node2;
import app.graph.ValueGetter;

class GroupComparator implements 
    Comparator
{
    // Public
    // Interface
    public final static int ACTOR_CATEGORY = 0;
    /**
     * The numbers follow the top-to-bottom band order ElementGrouper uses, with actors at 0;
     * compare relies on this order, and maxCategorySize uses them as array indices.
     */
    public final static int BOUNDARY_CATEGORY = 1;
    public final static int CONTROL_CATEGORY = 2;
    public final static int ENTITY_CATEGORY = 3;

    // Private
    private final int    category;
    private final ValueGetter where;

    // Creation

    public GroupComparator(
            ValueGetter where,
            int    category)
    {
        this.where = where;
        this.category = category;
    }

    // Interface
    // Comparator
    public int compare(
            Object object1,
            Object object2)
    {
        Node2 node1 = (Node2)object1;
        Node2 node2 = (Node2)object2;

        int neighborCount1 = 0;
        int neighborCount2 = 0;

        ElementCursor walkCursor = node1.neighbors();
        while (walkCursor.isValid()) {
            Node2 neighbor = walkCursor.getElement();

            // Example: in the control band, a node with two boundary neighbours and one entity
            // neighbour scores -1 - 1 + 1 = -1. Scores are recomputed on every comparison, so one
            // sort walks each node's neighbours many times.
            if (categoryOf(neighbor) > category)
            {
                neighborCount1 += 1;
            }
            else if (categoryOf(neighbor) < category)
            {
                neighborCount1 -= 1;
            }
            walkCursor.next();
        }

        walkCursor = node2.neighbors();
        while (walkCursor.isValid()) {
            Node2 neighbor = walkCursor.getElement();

            if (categoryOf(neighbor) > category)
            {
                neighborCount2 += 1;
            }
            else if (categoryOf(neighbor) < category)
            {
                neighborCount2 -= 1;
            }
            walkCursor.next();
        }

        if (neighborCount1 > neighborCount2)
        {
            return 1;
        }
        else if (neighborCount1 < neighborCount2)
        {
            return -1;
        }
        return 0;
    }

    // Private
    private int categoryOf(Node2 cTo)
    {
        return ElementGrouper.categoryOf(where, cTo);
    }
}
