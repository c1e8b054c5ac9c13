package geometry;

import app.graph.Cursor2;

/**
 * A cursor over a sequence of points in the plane.
 */

public interface PointIterator
    extends Cursor2
{
    /**
     * currentPoint
     *
     * @return Point2
     */

    public Point2 currentPoint( );

}
