/*
 * Collapses parallel edges so that only one edge per pair of adjacent nodes stays in the graph,
 * and later puts the removed ones back into the layout. mergeParallelEdges keeps the first edge it
 * sees to each neighbour as the representative. It records each later parallel edge under that
 * representative in mergedInto and in the merged list, then removes it from the graph.
 * splitMergedEdges reads mergedInto to reinsert each recorded edge beside its representative's
 * path through the host, and commitMerge releases that map, so splitting must happen before
 * commitMerge.
 */
package app.layout.planar;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeList;
import app.graph.ElementCursor;
import app.graph.Graph;
import app.graph.MapAccessor;
import app.graph.Node2;

class ParallelEdgeMerger
{
    private EdgeList merged = new EdgeList();
    /**
     * Keyed by representative edge; the value is the EdgeList of edges merged into it, and it
     * exists only for representatives that absorbed at least one edge.
     */
    private app.graph.EdgeMap mergedInto; // map to EdgeList of coalesced edges.
    private app.graph.Graph graph;


    public ParallelEdgeMerger()
    {
    }

    public void mergeParallelEdges(app.graph.Graph graph)
    {
        this.graph = graph;
        mergedInto = this.graph.createEdgeMap();

        MapAccessor map = this.graph.createMapAccessor();

        for(ElementCursor i = this.graph.nodeCursor(); i.hasCurrent(); i.advance())
        {
            Node2 node = i.getElement();

            for(EdgeIterator j = node.edges(); j.hasCurrent(); j.advance())
            {
                Edge edge = j.current();
                Node2 targetNode = edge.opposite(node);
                // The accessor holds, per neighbour, the first edge seen from the current node;
                // for edges e1 and e2 both from A to B, e1 is stored for B, and at e2 the slot
                // holds e1, so e2 is listed under e1 and removed.
                Edge otherEdge = (Edge)map.getObject(targetNode);

                if(otherEdge == edge)
                    continue;
                else if(otherEdge == null)
                    map.setObject(targetNode, edge);
                else
                {
                    if(mergedInto.get(otherEdge) == null)
                        mergedInto.put(otherEdge, new EdgeList());

                    ((EdgeList)mergedInto.get(otherEdge)).add(edge);

                    // remember this one was merged...
                    merged.push(edge);

                    // now delete it from the graph...
                    this.graph.removeEdge(edge);
                }
            }

            // Clears the slots this node filled so the next node starts from empty ones; only
            // edges still in the graph are walked, which includes every stored representative.
            for(EdgeIterator j = node.edges(); j.hasCurrent(); j.advance())
                map.setObject(j.current().opposite(node), null);
        }

        this.graph.releaseAccessor(map);
    }

    public void commitMerge()
    {
        graph.releaseEdgeMap(mergedInto);
    }

    public void collectMergedEdges(LayoutHost host, EdgeList merged)
    {
        for(EdgeIterator i = this.merged.iterator(); i.hasCurrent(); i.advance())
            merged.add(i.current());
    }


    public void splitMergedEdges(LayoutHost host, app.graph.EdgeList edgeOrder)
    {
        Graph   graph = host.graph();

        for(EdgeIterator i = graph.edges(); i.hasCurrent(); i.advance())
        {
            Edge edge = i.current();

            if(mergedInto.get(edge) == null)
                continue;

            for(EdgeIterator j = ((EdgeList)mergedInto.get(edge)).iterator(); j.hasCurrent(); j.advance())
            {
                Edge coalescedEdge = j.current();

                graph.detachEdge(coalescedEdge);
                merged.remove(coalescedEdge);

                // The representative is taken out of its host path, and the iterator's element
                // after the removal becomes the anchor passed to reinsertEdge along with the
                // representative.
                EdgePath path = host.pathOf(edge);
                Edge addAfterEdge = null;

                for(EdgeIterator k = path.edgeIterator(); k.hasCurrent(); k.advance())
                {
                    if(k.current() == edge)
                    {
                        k.remove();
                        addAfterEdge = k.current();
                        break;
                    }
                }

                host.reinsertEdge(path, coalescedEdge, addAfterEdge, edge);
            }
        }
    }
}
