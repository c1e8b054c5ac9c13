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
     * The position of the delegate, counted here since a Cursor2 does not tell it.
     */
    private int position;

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
        position++;
    }

    public void retreat( )
    {
        delegate.retreat( );
        position--;
    }

    public void resetForward( )
    {
        delegate.resetForward( );
        position                =   0;
    }

    public void resetBackward( )
    {
        delegate.resetBackward( );
        position                =   delegate.size( ) - 1;
    }

    public Object get( )
    {
        return delegate.get( );
    }

    public int size( )
    {
        return delegate.size( );
    }

    public int index( )
    {
        return position;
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
