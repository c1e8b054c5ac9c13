package geometry;

/**
 * The turn that three points of the plane make, by the sign of the cross product of (b - a) and
 * (c - a), with no tolerance: a, b, c turn left when c lies counterclockwise of the line from a to b.
 */
final class Orientation
{
    private Orientation( )
    {
    }

    private static double turn( Point2 a, Point2 b, Point2 c )
    {
        return ( b.x - a.x ) * ( c.y - a.y ) - ( b.y - a.y ) * ( c.x - a.x );
    }

    static boolean isLeftTurn( Point2 a, Point2 b, Point2 c )
    {
        return turn( a, b, c ) > 0;
    }

    static boolean isRightTurn( Point2 a, Point2 b, Point2 c )
    {
        return turn( a, b, c ) < 0;
    }

    static boolean isOnLine( Point2 a, Point2 b, Point2 c )
    {
        return turn( a, b, c ) == 0;
    }
}
