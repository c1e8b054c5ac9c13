/*
 * A tree of VertexNodes built over a graph, with a hashtable from graph vertices to tree nodes.
 * addNode and addNodeWithEdges create a node and register its vertex, but they do not link it into
 * its parent's children; the caller does that with addChild, as TreeBuilder does. detach undoes
 * both steps for one node, and setRoot with null creates a root that has no vertex.
 */
package app.tree9;

import java.util.Hashtable;

import app.graph.Graph;
import app.graph.LinkedCollection;
import app.graph.Node2;
import app.ring.Embedding;
import app.ring.Rotation;

public class SpanningTree extends TreeHolder implements Embedding
{
    protected Graph  graph;
    /**
     * A later mapping for the same vertex replaces the earlier one, so getNode returns the most
     * recently mapped node.
     */
    protected Hashtable vertexNodes = new Hashtable();


    public SpanningTree()
    {
    }

    public SpanningTree(Graph un_graph)
    {
        this();
        setGraph(un_graph);
    }

    public void reset()
    {
    }

    public VertexNode addNode(VertexNode un_parent, Node2 uneVertice)
    {
        return addNodeWithEdges(un_parent, null,uneVertice);
    }

    /**
     * A null vertex gives a node that is not mapped and that isPrimary reports as false.
     */
    public VertexNode addNodeWithEdges(VertexNode un_parent, LinkedCollection unesèAretes, Node2 uneVertice)
    {
        VertexNode unNoeud = new VertexNode(un_parent, unesèAretes,uneVertice);

        if (uneVertice != null)
        {
            // mapping dans les deux sens
            mapVertex(uneVertice, unNoeud);
        }

        return unNoeud;
    }

    public void clearRoot()
    {
        root = null;
    }

    public void init()
    {
    }

    public void setGraph(Graph un_graph)
    {
        graph = un_graph;
    }

    /**
     * With null, the fresh root has no parent, so its depth is 0, and it has no vertex, so it is
     * not mapped.
     */
    public void setRoot(VertexNode un_noeud)
    {
        if (un_noeud == null)
        {
            root = addNodeWithEdges(null, null, null);
        }
        else
        {
            root = un_noeud;
        }
    }

    public void mapVertex(Node2 uneVertice, VertexNode unNoeud)
    {
        vertexNodes.put(uneVertice, unNoeud);
    }

    public VertexNode getNode(Node2 uneVertice)
    {
        return (VertexNode)vertexNodes.get(uneVertice);
    }

    public VertexNode root()
    {
        return (VertexNode) root;
    }

    public VertexNode itemOf(Node2 uneVertice)
    {
        return getNode(uneVertice);
    }

    /** Takes the node out of its parent's children and its vertex out of the map. */
    public void detach(Rotation item)
    {
        VertexNode unNoeud = (VertexNode) item;
        detachNode(unNoeud);
        // The mapping is dropped only if it still points at this node, so a vertex already
        // remapped to another node keeps that newer entry.
        if (unNoeud.getVertex() != null && getNode(unNoeud.getVertex()) == unNoeud)
            vertexNodes.remove(unNoeud.getVertex());
        unNoeud.removed = true;
    }

    public Node2 getVertex(VertexNode un_noeud)
    {
        return un_noeud.getVertex();
    }

    public String toString()
    {
        return TreeUtils.treeToString(this);
    }

} // end of class
