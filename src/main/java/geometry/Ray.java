package geometry;

/**
 * Implements a Ray, a two dimensional direction vector without an absolute position.
 */
public class Ray
{

    private double dx;
    private double dy;

    /**
     * Basic constructor
     */
    public Ray( double dx, double dy )
    {
        this.dx                 =   dx;
        this.dy                 =   dy;
    }

    /**
     *   copy constructor
     */
    public Ray( Ray r )
    {
        this.dx                 =   r.getDx( );
        this.dy                 =   r.getDy( );
    }

    /**
     *  construct rays from points by taking dx, dy
     */
    public Ray( Point2 p1, Point2 p2 )
    {
        // Points from p2 toward p1: p1 (3,4) and p2 (1,1) give (2,3).
        dx              =   p1.getXCoord( ) - p2.getXCoord( );
        dy              =   p1.getYCoord( ) - p2.getYCoord( );
    }

    public Ray( Point2 p )
    {
        // The vector from the origin to p.
        dx              =   p.getXCoord( );
        dy              =   p.getYCoord( );
    }

    public Ray( double x1, double y1, double x2, double y2 )
    {
        dx              =   x1 - x2;
        dy              =   y1 - y2;
    }

    public double getDx()
    {
        return dx;
    }

    public double getDy()
    {
        return dy;
    }


    /**
     * normalize
     */

    public void normalize( )
    {
        // A zero ray stays unchanged rather than becoming NaN from 0/0. (3,4) becomes (0.6,0.8).
        if (dx == 0 && dy == 0)
            return;
        
        double l        =   length( );
        dx              /=  l;
        dy              /=  l;
    }


    /**
     * add
     *
     * @param r Ray
     */

    public void add( Ray r )
    {
        dx              +=  r.getDx( );
        dy              +=  r.getDy( );
    }


    /**
     * sum
     *
     * @param r1 Ray
     * @param r2 Ray
     *
     * @return Ray
     */

    public static Ray sum( Ray r1, Ray r2 )
    {
        Ray result      =   new Ray( r1 );
        result.add( r2 );

        return result;
    }


    /**
     * translate
     *
     * @param p Point2
     * @param r Ray
     *
     * @return Point2
     */

    public static Point2 translate( Point2 p, Ray r )
    {
        return new Point2( p.getXCoord( ) + r.getDx( ), p.getYCoord( ) + r.getDy( ) );
    }


    /**
     * scale
     *
     * @param d double
     */

    public void scale( double d )
    {
        dx              *=  d;
        dy              *=  d;
    }


    /**
     * length
     *
     * @return double
     */

    public double  length( )
    {
        return Math.sqrt( dx * dx + dy * dy );
    }


    /**
     * isLeftOf
     *
     * @param a Ray
     * @param b Ray
     *
     * @return boolean
     */

    public static boolean isLeftOf( Ray a, Ray b )
    {
        // Positive cross product means b turns counterclockwise from a: (1,0) then (0,1) gives 1.
        // Collinear rays give false.
        return (a.getDx( ) * b.getDy( ) - a.getDy( ) * b.getDx( ) > 0 );
    }


    /**
     * normalized
     *
     * @param r Ray
     *
     * @return Ray
     */

    public static Ray normalized( Ray r )
    {
        Ray result      =   new Ray( r.getDx( ), r.getDy( ) );
        result.normalize( );
        return result;
    }


    /**
     * perpendicular
     *
     * @param r Ray
     *
     * @return Ray
     */

    public static Ray normal( Ray r )
    {
        return perpendicular( r );
    }

    public static Ray perpendicular( Ray r )
    {
        // Turned a quarter counterclockwise and made unit length: (3,4) gives (-0.8,0.6). A zero
        // ray gives NaN.
        double len      =   r.length( );
    
        return new Ray( -r.getDy( ) / len, r.getDx( ) / len);
    }


    /**
     * dot
     *
     * @param a Ray
     * @param b Ray
     *
     * @return double
     */

    public static double dot( Ray a, Ray b ) {

        return ( a.getDx( ) * b.getDx( ) + a.getDy( ) * b.getDy( ) );
    }


    /**
     * angleBetween
     *
     * @param a Ray
     * @param b Ray
     *
     * @return double
     */

    public static double angleBetween( Ray a, Ray b ) {

        // acos yields [0, PI]; turns that are not to the left become 2*PI minus that, so a=(1,0),
        // b=(0,-1) gives 3*PI/2 and equal directions give 2*PI.
        double result = Math.acos( Math.max( -1.0, Math.min( 1.0, dot( a, b ) / (a.length( ) * b.length( )) ) ) );

        if (!isLeftOf(a,b))
            result = 2 * Math.PI - result;

        return result;
    }

    /**
     * toString
     *
     * @return String
     */

    public String toString( )
    {
        return new String( new StringBuffer( ).append( "X: " ).append( getDx( ) ).append( " Y: " ).append( getDy( ) ).toString( ) );
    }
}
