package geometry;

/**
 * Implements an affine line in the form Ax + By + C = 0
 */
public class Segment
{
    /**
     * Absolute tolerance, not scaled to the size of the coordinates.
     */
    private static final double EPSILON = 1e-05;

    private double coefA;
    private double coefB;
    private double coefC;

    public Segment( Point2 p1, Ray r )
    {
        this( p1, Ray.translate( p1, r ) );
    }

    /**
     * Segment <- 2 Point2s
     *
     * @param p1 Point2
     * @param p2 Point2
     */

    public Segment( Point2 p1, Point2 p2 )
    {
        // x values within EPSILON make a vertical line x + C = 0 with C = -x1. Equal points are
        // only logged and still give the vertical line through p1.
        if( approxEquals( p1.getXCoord( ), p2.getXCoord( ) ) )
        {
            if( approxEquals( p1.getYCoord( ), p2.getYCoord( ) ) )
                app.util.Bootstrap.log( (Object)
        "AffineLine: Points are equal !!!" );

            // Vertical line

            coefA           =   1;
            coefB           =   0;
            coefC           =   -p1.getXCoord( );
        } 
        else
        {
            // y = m x + yc is stored as m x - y + yc = 0: (0,1) and (2,5) give A 2, B -1, C 1.
            coefB           =   -1;
            double m        =   ( p2.getYCoord( ) - p1.getYCoord( ) ) / ( p2.getXCoord( ) - p1.getXCoord( ) );
            double yc       =   p1.getYCoord( ) - p1.getXCoord( ) * m;
            coefA           =   m;
            coefC           =   yc;
        }
    }

    public double getCoefA()
    {
        return coefA;
    }

    public double getCoefB()
    {
        return coefB;
    }

    public double getCoefC()
    {
        return coefC;
    }

    /**
     * toString with params
     *
     * @return String
     */

    public String toString()
    {
        return new String( new StringBuffer( ).append( "a: " ).append( coefA ).
                                          append( " b: " ).append( coefB ).
                                          append( " c: " ).append( coefC ).toString( ) );
    }

    /**
     * pointAtX
     *
     * @param p Point2
     *
     * @return Point2
     */

    public Point2 pointAtX( Point2 p )
    {
        // A vertical line has no single y at a given x.
        if( isZero( coefB ) )
            return null;

        double getYCoord         =   ( -coefA * p.getXCoord( ) - coefC ) / coefB;
        return new Point2( p.getXCoord( ), getYCoord );
    }


    /**
     * pointAtY
     *
     * @param p Point2
     *
     * @return Point2
     */

    public Point2 pointAtY( Point2 p ) {

        // A horizontal line has no single x at a given y.
        if (isZero(coefA))
                return null;

        double getXCoord = ( -coefB * p.getYCoord() - coefC ) / coefA;
        return new Point2( getXCoord, p.getYCoord() );
    }


    /**
     * intersect
     *
     * @param l1 Segment
     * @param l2 Segment
     *
     * @return Point2
     */

    public static Point2 intersection( Segment l1, Segment l2 )
    {
        return intersect( l1, l2 );
    }

    public static Point2 intersect( Segment l1, Segment l2 )
    {
        // Two horizontal lines, and next two vertical ones, are parallel and get no intersection.
        if( isZero( l1.getCoefA( ) ) && isZero( l2.getCoefA( ) ) )
            return null;

        if( isZero( l1.getCoefB( ) ) && isZero( l2.getCoefB( ) ) )
            return null;

        //  reduce to one case

        if( isZero( l2.getCoefB( ) ) || isZero( l1.getCoefA( ) ) )
        {
            // A vertical l2 or a horizontal l1 is swapped, so l1 never ends up horizontal;
            // after the checks above both cannot be vertical or both horizontal.
            Segment temp        =   l1;
            l1                  =   l2;
            l2                  =   temp;
        }

        double y, x;

        double a0               =   l1.getCoefA( ), b0 = l1.getCoefB( ), c0 = -l1.getCoefC( );
        double bt, ct;

        if( !isZero( l1.getCoefA( ) ) )
        {
            // Subtracting A2/A1 times l1 from l2 removes x, leaving bt*y = ct; x then follows from
            // l1. Vertical x = 2 with y = 2x + 1 gives bt -1, ct -5 and the point (2,5).
            bt                  =   l2.getCoefB( ) - l2.getCoefA( ) / l1.getCoefA( ) * l1.getCoefB( );
            ct                  =   -l2.getCoefC( ) - l2.getCoefA( ) / l1.getCoefA( ) * (-l1.getCoefC( ));
        }
        else
        {
            bt                  =   l2.getCoefB( );
            ct                  =   -l2.getCoefC( );
        }

        // Parallel lines leave no y term and get no intersection.
        if( isZero( bt ) )
            return null;

        y                       =   ( ct / bt );
        x                       =   ( ( c0 - y * b0 ) / a0 );

        return new Point2( x, y );
    }


    /**
     * isZero
     *
     * @param x double
     *
     * @return boolean
     */

    private static boolean isZero( double x )
    {
        return approxEquals( x, 0 );
    }

    private static boolean approxEquals( double d1, double d2 )
    {
        return Math.abs( d1 - d2 ) < EPSILON;
    }
}
