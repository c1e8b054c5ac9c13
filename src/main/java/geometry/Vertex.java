package geometry;

/**
 * A straight segment of the plane from a start point to an end point.
 */
public class Vertex
{
    /**
     * Absolute tolerance of contains, as in Segment.
     */
    private static final double EPSILON = 1e-05;

    private final Point2 start;
    private final Point2 end;

    public Vertex( Point2 start, Point2 end )
    {
        this.start              =   start;
        this.end                =   end;
    }

    public Point2 getStart( )
    {
        return start;
    }

    public Point2 getEnd( )
    {
        return end;
    }

    /**
     * Its start and its end point, as a segment made at the place of another reads them.
     */
    public Point2 getXCoord( )
    {
        return start;
    }

    public Point2 getYCoord( )
    {
        return end;
    }

    public double length( )
    {
        return Point2.distance( start, end );
    }

    public double getLength( )
    {
        return length( );
    }

    /**
     * The free parameter of the segment: the angle of its direction, in (-pi, pi], so that
     * segments sort by the way they run.
     */
    public double getParameter( )
    {
        return Math.atan2( end.y - start.y, end.x - start.x );
    }

    /**
     * True if p lies on the segment, ends included: (0,0)-(4,2) contains (2,1) but not (6,3).
     */
    public boolean contains( Point2 p )
    {
        double dx               =   end.x - start.x;
        double dy               =   end.y - start.y;
        double cross            =   ( p.x - start.x ) * dy - ( p.y - start.y ) * dx;

        if( Math.abs( cross ) > EPSILON * Math.max( 1.0, Math.sqrt( dx * dx + dy * dy ) ) )
            return false;

        return p.x >= Math.min( start.x, end.x ) - EPSILON && p.x <= Math.max( start.x, end.x ) + EPSILON &&
               p.y >= Math.min( start.y, end.y ) - EPSILON && p.y <= Math.max( start.y, end.y ) + EPSILON;
    }

    /**
     * The segment that covers two segments of one line: from the point of the four that lies
     * first along a's direction to the one that lies last. (0,0)-(2,0) and (1,0)-(5,0) give
     * (0,0)-(5,0).
     */
    public static Vertex union( Vertex a, Vertex b )
    {
        double dx               =   a.end.x - a.start.x;
        double dy               =   a.end.y - a.start.y;

        if( dx == 0 && dy == 0 )
        {
            dx                  =   b.end.x - b.start.x;
            dy                  =   b.end.y - b.start.y;
        }

        Point2[] points         =   { a.start, a.end, b.start, b.end };
        Point2 first            =   points[ 0 ];
        Point2 last             =   points[ 0 ];
        double min              =   first.x * dx + first.y * dy;
        double max              =   min;

        for( int i = 1; i < points.length; i++ )
        {
            double t            =   points[ i ].x * dx + points[ i ].y * dy;
            if( t < min )
            {
                min             =   t;
                first           =   points[ i ];
            }
            if( t > max )
            {
                max             =   t;
                last            =   points[ i ];
            }
        }
        return new Vertex( first, last );
    }

    public String toString( )
    {
        return "[" + start + " - " + end + "]";
    }
}
