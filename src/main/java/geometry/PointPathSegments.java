/*
 * Walks a path as consecutive line segments by keeping one point behind a point cursor: the
 * remembered previous point and the cursor's current point form the current Vertex. Each reset
 * primes the pair again. The segment count and index come from the wrapped cursor's own values,
 * one less.
 */
package geometry;

/**
 * Presents a two dimensional path in successive segments.
 */

class PointPathSegments
    implements VertexIterator
{
    private final Path2 path;
    PointIterator pointIterator;
    Point2 previousPoint;

    PointPathSegments( Path2 path, PointIterator points )
    {
        this.path               =   path;
        previousPoint           =   null;
        pointIterator           =   points;

        // Priming: the first point becomes previousPoint and the cursor moves on, so hasCurrent is
        // true only if a second point exists to end a segment.
        if( pointIterator.hasCurrent( ) )
        {
            previousPoint       =   pointIterator.currentPoint( );
            pointIterator.advance( );
        }
    }

    /**
     * hasCurrent
     *
     * @return boolean
     */

    public boolean hasCurrent( )
    {
        return pointIterator.hasCurrent( );
    }


    /**
     * advance
     */

    public void advance( )
    {
        previousPoint           =   pointIterator.currentPoint( );
        pointIterator.advance( );
    }


    /**
     * retreat
     */

    public void retreat( )
    {
        throw new UnsupportedOperationException( );
    }


    /**
     * resetForward
     */

    public void resetForward(   )
    {
        pointIterator.resetForward( );

        if( pointIterator.hasCurrent( ) )
        {
            previousPoint           =   pointIterator.currentPoint( );
            pointIterator.advance( );
        }
    }


    /**
     * resetBackward
     */

    public void resetBackward(   )
    {
        pointIterator.resetBackward( );
        // resetBackward leaves the cursor on the last point; stepping back one and then forward
        // again sets previousPoint to the second-last point, so for A, B, C the current segment is
        // B to C.
        pointIterator.retreat( );

        if( pointIterator.hasCurrent( ) )
        {
            previousPoint           =   pointIterator.currentPoint( );
            pointIterator.advance( );
        }
    }


    /**
     * get
     *
     * @return Object
     */

    public Object get( )
    {
        return getOutline( );
    }


    /**
     * getOutline
     *
     * @return Vertex
     */

    public Vertex getOutline( )
    {
        Point2 currPoint     =   pointIterator.currentPoint( );

        if( previousPoint != null && currPoint != null )
            return new Vertex( previousPoint, currPoint );
        else
            throw new NullPointerException( );
    }


    /**
     * The number of segments: one less than the points, none for a path of fewer than two.
     */

    public int size( )
    {
        return Math.max( 0, pointIterator.size( ) - 1 );
    }


    /**
     * index
     *
     * @return int
     */

    public int index( )
    {
        // Cursor index 1 is the end of the first segment, so it maps to 0 and index 2 maps to 1;
        // values below 2 all give 0.
        if( pointIterator.index( ) < 2 )
            return 0;
        else
            return pointIterator.index( ) - 1;
    }
}
