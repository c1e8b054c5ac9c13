package geometry;

import app.graph.Cursor2;

/**
 * This class is just a delegate wrapper that wraps additional path information
 * around the cursor and implements currentPoint().
 */

class PointPathIterator
    implements PointIterator
{
    private final Path2 path;
    Cursor2 delegate;

    /**
     * Every Cursor2 call goes straight to delegate; only currentPoint adds a cast.
     */
    PointPathIterator( Path2 path, Cursor2 delegate )
    {
        this.path               =   path;
        this.delegate           =   delegate;
    }

    public boolean hasCurrent( )
    {
        return delegate.hasCurrent( );
    }

    public void advance( )
    {
        delegate.advance( );
    }

    public void retreat( )
    {
        delegate.retreat( );
    }

    public void resetForward( )
    {
        delegate.resetForward( );
    }

    public void resetBackward( )
    {
        delegate.resetBackward( );
    }

    public Object get( )
    {
        return delegate.get( );
    }

    public int index( )
    {
        return delegate.index( );
    }

    /**
     * currentPoint
     *
     * @return Point2
     */

    public Point2 currentPoint( )
    {
        // Casts the cursor's value, so a path holding anything but Point2 raises
        // ClassCastException here.
        return (Point2) delegate.get( );
    }

}
