/*
 * Orders two edges at a source node by how far each edge's far end lies from the source, read from
 * an int array indexed by node index; setSource and setDistances must be called before comparing.
 */
package app.layout.planar;

import java.util.Comparator;

import app.graph.Edge;
import app.graph.Node2;

class SideComparator implements Comparator
{
    Node2 source;
    int[] distances;

    public void setSource(Node2 source)
    {
        this.source = source;
    }

    public void setDistances(int[] distances)
    {
        this.distances = distances;
    }

    public int compare(Object k1, Object k2)
    {
        Edge        i1 = ((Edge)k1);
        Edge        i2 = ((Edge)k2);
        int         dstSource = distances[this.source.index()];
        int         d1 = distances[i1.opposite(this.source).index()] - dstSource;
        int         d2 = distances[i2.opposite(this.source).index()] - dstSource;

        // When both far ends lie on the same side of the source, the order is ascending by offset.
        // Otherwise, including a zero offset, the order is reversed; for example, d1=2 and d2=-3
        // returns -1.
        if((d1 > 0 && d2 > 0) ||
           (d1 < 0 && d2 < 0))
        {
            if(d1 > d2)
                return 1;
            else if(d1 < d2)
                return -1;
            else
                return 0;
        }
        else
        {
            if(d1 > d2)
                return -1;
            else if(d1 < d2)
                return 1;
            else
                return 0;
        }
    }
}
