/*
 * An immutable two-dimensional point with double coordinates, each stored under two field names
 * and exposed through several getter aliases. Static helpers compute distances, sums and
 * midpoints, and instance methods return new points rather than changing this one. Equality,
 * hashing and ordering all go by the exact coordinate values, with ordering by x first and then y.
 */
package geometry;

import java.text.DecimalFormat;

/**
 * Simple class for storing two dimensional points with double precision.
 */

public final class Point2
    implements Comparable
{

    public static final Point2 ORIGIN                        =   new Point2( 0.0, 0.0 );

    /**
     * Prints at most three decimals and drops trailing zeros, so 1.23456 prints as 1.235 and 2.0
     * as 2.
     */
    private static DecimalFormat formatter                      =   new DecimalFormat( "#.###" );

    public  final double xCoord;
    public  final double yCoord;

    /**
     * The same coordinates under the names that the layout code reads.
     */
    public  final double x;
    public  final double y;

    public Point2( )
    {
        this( 0.0, 0.0 );
    }

    /**
     * All four fields get the arguments, so xCoord always equals x and yCoord always equals y.
     */
    public Point2( double X, double Y )
    {
        this.xCoord                              =   X;
        this.yCoord                              =   Y;
        this.x                                   =   X;
        this.y                                   =   Y;
    }

    public final double getXCoord( )
    {
        return xCoord;
    }

    public final double getYCoord( )
    {
        return yCoord;
    }

    public final double getX( )
    {
        return xCoord;
    }

    public final double getY( )
    {
        return yCoord;
    }

    public final double x( )
    {
        return xCoord;
    }

    public final double y( )
    {
        return yCoord;
    }

    public static double distance( Point2 p1, Point2 p2 )
    {
        // Euclidean distance; for 0,0 and 3,4 it is the square root of 9 + 16, which is 5.
        return Math.sqrt( (p1.xCoord  - p2.xCoord) * (p1.xCoord  - p2.xCoord) +
                          (p1.yCoord - p2.yCoord) * (p1.yCoord - p2.yCoord) );
    }

    public static double distance( double p1_X, double p1_Y, double p2_X, double p2_Y )
    {
        double difX                 =   p1_X - p2_X;
        double difY                 =   p1_Y - p2_Y;

        return Math.sqrt( difX * difX  +
                          difY * difY );
    }

    /**
     * Adds componentwise, treating b as an offset: 1,2 plus 3,4 gives 4,6.
     */
    public static Point2 add( Point2 a, Point2 b )
    {
        return new Point2( a.xCoord + b.xCoord,
                                  a.yCoord  + b.yCoord );
    }

    public static Point2 midpoint( Point2 a, Point2 b )
    {
        return new Point2( (a.xCoord + b.xCoord) / 2.0,
                                  (a.yCoord + b.yCoord) / 2.0 );
    }

    /**
     * Mirrors the point across the line y = x, so 2,5 becomes 5,2.
     */
    public static Point2 swapCoordinates( Point2 a )
    {
        return new Point2( a.yCoord, a.xCoord );
    }

    //  Creates a new point

    public Point2 translate( double dx, double dy )
    {
        return new Point2( xCoord + dx, yCoord + dy );
    }


    /**
     * equals
     *
     * @param test Object
     *
     * @return boolean
     */

    public boolean equals( Object test )
    {
        if( this == test )
          return true;

        if( !(test instanceof Point2) )
          return false;

        // Exact == on both coordinates, so 0.0 and -0.0 count as equal, while a point holding NaN
        // equals only itself by reference.
        return ( ((Point2)test).xCoord == xCoord && ((Point2)test).yCoord == yCoord );
    }


    /**
     * hashCode
     *
     * @return int
     */

    public int hashCode( )
    {
        // x's bits are shifted left by one before the xor so that swapped coordinates usually hash
        // differently; the upper 32 bits are then folded into the lower. Adding 0.0 turns -0.0 into
        // 0.0, which equals treats as the same value.
        long bits = Double.doubleToRawLongBits( xCoord + 0.0 ) << 1 ^ Double.doubleToRawLongBits( yCoord + 0.0 );
        return (int) (bits >> 32 ^ bits);
    }


    /**
     * toString
     *
     * @return String
     */

    public String toString( )
    {
        return new StringBuffer( ).append( "X: " ).append( formatter.format( xCoord ) ).
                                    append( " Y: " ).append( formatter.format( yCoord ) ).toString( );
    }

    /**
     * Orders by x, then by y, so 1,9 sorts before 2,0; the cast throws ClassCastException for a
     * non-Point2 argument.
     */
    public int compareTo( Object test )
    {
        if( this == test )
          return 0;

        Point2 test2 = (Point2) test;

        if( xCoord < test2.xCoord )
            return -1;
        else
            if( xCoord > test2.xCoord )
                return 1;
                
        if( yCoord < test2.yCoord )
            return -1;
        else
            if( yCoord > test2.yCoord )
                return 1;

        return 0;
    }
}
