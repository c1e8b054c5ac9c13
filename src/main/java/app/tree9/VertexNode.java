/*
 * A tree node that refers to one graph vertex and also serves as a Rotation, where both next and
 * opposite step to the parent node. A null vertex marks a node that is not primary, such as the
 * root that SpanningTree.setRoot(null) creates.
 */
package app.tree9;

import app.graph.LinkedCollection;
import app.graph.Node2;
import app.ring.Rotation;

public class VertexNode extends BasicTreeNode implements Rotation
{
    protected Node2 vertex;
    /** Set once the node was taken out of its tree (SpanningTree.detach). */
    protected boolean removed;

    public VertexNode()
    {
        this(null, null,null);
    }

    public VertexNode(VertexNode un_parent, LinkedCollection un_children, Node2 uneVertice)
    {
        super(un_parent, un_children);
        vertex = uneVertice;
    }

    public Node2 getVertex()
    {
        return vertex;
    }

    public void setVertex(Node2 un_vertex)
    {
        vertex = un_vertex;
    }

    /**
     * At the root the parent is null, so next and opposite both return null.
     */
    public Rotation next()
    {
        return (VertexNode) getParent();
    }

    public Rotation opposite()
    {
        return (VertexNode) getParent();
    }

    public Node2 node()
    {
        return vertex;
    }

    public boolean isPrimary()
    {
        return vertex != null;
    }

    public boolean isRemoved()
    {
        return removed;
    }

    /**
     * The leading line breaks keep entries apart when StringVisitor concatenates many nodes.
     */
    public String toString()
    {
        return new String("\n\nNode: "+vertex+"\nDepth: "+depth);
    }

} // end of class
