/*
 * Gives a vertex iterator a vertex accessor that defaults to getOutline().
 */
package geometry;

import app.graph.Cursor2;

public interface VertexIterator extends Cursor2 {
    public abstract Vertex getOutline();    

    public default Vertex vertex() {
        return getOutline();
    }
}
