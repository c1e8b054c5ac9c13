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

    /**
     * The position of the current point, from 0.
     */
    public int index( );

    /**
     * The current point, under the names that the layout code calls.
     */
    public default Point2 current( )
    {
        return currentPoint( );
    }

    public default Point2 point( )
    {
        return currentPoint( );
    }

    public default Point2 getElement( )
    {
        return currentPoint( );
    }

}
