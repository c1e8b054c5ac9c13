/*
 * Orders edges by their position in the EdgeList given to setEdges, so setEdges must be called
 * before any comparison.
 */
package app.layout.planar;

import java.util.Comparator;

import app.graph.Edge;
import app.graph.EdgeList;

class BendPath implements Comparator
{
    EdgeList edges;

    public void setEdges(EdgeList edges)
    {
        this.edges = edges;
    }

    public int compare(Object k1, Object k2)
    {
        Edge        i1 = ((Edge)k1);
        Edge        i2 = ((Edge)k2);

        return edges.indexOf(i1) - edges.indexOf(i2);
    }
}
