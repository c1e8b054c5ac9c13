/*
 * Holds an ordered sequence of points in a LinkedCollection and offers several views of it: plain
 * cursors, a point cursor that also reports its position, a segment cursor over consecutive pairs,
 * and copies as a Vector, an array or a reversed path. Several methods are aliases that just call
 * another. Null input to either constructor yields an empty path.
 */
package geometry;

import java.util.Iterator;
import java.util.Vector;

import app.graph.Cursor2;
import app.graph.LinkedCollection;

/**
 * Path that travels through a sequence of arbitrary point2 in the plane.
 */

public final class Path2
{
    /**
     * No method of this class adds or removes points after construction.
     */
    public static final Path2 EMPTY_PATH = new Path2( );

    LinkedCollection points;


    /**
     * Path
     */

    public Path2( )
    {
        points                          =   new LinkedCollection( );
    }

    public Path2( Vector pointsVector )
    {
        if( pointsVector == null )
            points              =   new LinkedCollection( );
        else
        {
            points                          =   new LinkedCollection( );

            // Adds elements in Vector order, index 0 first, so the path starts at the first
            // element.
            for( int i=0; i<pointsVector.size( ); i++ )
                points.add( pointsVector.elementAt( i ) );
        }
    }

    public Path2( Point2[] pointsArray )
    {
        if( pointsArray == null )
            points                          =   new LinkedCollection( );
        else
            points                          =   new LinkedCollection( pointsArray );
    }

    public Cursor2 pointIterator( )
    {
        return points.cursor( );
    }

    public PointIterator pathIterator( )
    {
        // The wrapper counts its own position as the cursor moves, which the plain cursor from
        // pointIterator cannot report.
        return new PointPathIterator( this, points.cursor( ) );
    }

    public Cursor2 cursor( )
    {
        return pointIterator( );
    }

    public PointIterator points( )
    {
        return pathIterator( );
    }

    public PointIterator pathCursor( )
    {
        return pathIterator( );
    }

    public Iterator iterator( )
    {
        return points.iterator( );
    }

    public Point2 firstPoint( )
    {
        return (Point2) points.peekFirst( );
    }

    public Point2 lastPoint( )
    {
        return (Point2) points.peekLast( );
    }

    public Point2 getEnd( )
    {
        return lastPoint( );
    }


    public Vector toVector( )
    {
        // The Vector is presized to the point count, then filled in path order.
        Vector result               =   new Vector( points.size( ) );
        Cursor2 iter            =   pointIterator( );

        while( iter.hasCurrent( ) )
        {
            result.addElement( iter.get( ) );
            iter.advance( );
        }

        return result;
    }


    /**
     * toArray
     *
     * @return Point2[]
     */

    public Point2[] toArray( )
    {
        Point2[] result             =   new Point2[ points.size( ) ];
        Cursor2 iter            =   pointIterator( );

        int i                       =   0;

        while( iter.hasCurrent( ) )
        {
            result[ i++ ]           =   (Point2) iter.get( );
            iter.advance( );
        }

        return result;
    }

    /**
     * Builds the reverse by inserting each point at index 0 of a Vector, so A, B, C becomes C, B,
     * A, and wraps it in a new path, leaving this one unchanged.
     */
    public Path2 reversed( )
    {
        Vector pointsReversed       =   new Vector( );

        Cursor2 iter            =   pointIterator( );

        while( iter.hasCurrent( ) )
        {
            pointsReversed.insertElementAt( iter.get( ), 0 );
            iter.advance( );
        }

        return new Path2( pointsReversed );
    }


    /**
     * size
     *
     * @return int
     */

    public int size(  )
    {
        return points.size( );
    }

    public int length( )
    {
        return size( );
    }

    public VertexIterator segmentIterator( )
    {
        // The segment cursor primes itself on construction by reading the first point and
        // advancing, so its first segment runs from point 0 to point 1.
        return new PointPathSegments( this, pathIterator( ) );
    }

    public VertexIterator vertices( )
    {
        return segmentIterator( );
    }

    /**
     * Segment index joins point index to point index + 1, so a path of three points has segments 0
     * and 1; null comes back when index + 1 exceeds the point count or either point is null.
     */
    public Vertex segment( int index ) 
    {
        if( index + 1 > points.size( ) )
            return null;
        else
        {
            Point2 p1            =  (Point2) points.get( index );
            Point2 p2            =  (Point2) points.get( index+1 );


            if( p1 == null || p2 == null )
                return null;
            else
                return new Vertex( p1, p2 );
        }
    }


    /**
     * toString
     *
     * @return String
     */

    public String toString( )
    {
        StringBuffer result         =   new StringBuffer( );

        // Writes a header line, then one line per point in the format of Point2.toString.
        result.append( "YPointPath:\n" );

        Cursor2 iter            =   pointIterator( );

        while( iter.hasCurrent( ) )
        {
            Point2 point             =   (Point2) iter.get( );
            result.append( point.toString( ) + '\n' );
            iter.advance( );
        }
        return result.toString( );
    }

}
