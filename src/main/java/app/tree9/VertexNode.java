package app.tree9;

import app.graph.LinkedCollection;
import app.graph.Node2;

/**
 * Tree node that carries one graph vertex, which may be null.
 */
public class VertexNode extends BasicTreeNode
{
    protected Node2 vertex;

    public VertexNode()
    {
        // With a null parent, this node is a root with depth 0 and no vertex.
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

    public String toString()
    {
        // Shows the vertex and the depth fixed when the node was built.
        return new String("\n\nNode: "+vertex+"\nDepth: "+depth);
    }

} // end of class
