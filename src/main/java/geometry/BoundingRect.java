/*
 * An axis-aligned rectangle: an origin corner plus the width and height inherited from Size,
 * covering the area from the origin toward larger x and y. It answers point containment and
 * pairwise intersection. It also defines equality, hashing and an ordering over all four values,
 * so rectangles can be compared and kept in hashed or sorted collections.
 */
package geometry;

public class BoundingRect extends Size
    implements NodeProvider
{
    public final double originX;
    public final double originY;
    private Point2 origin;

    public BoundingRect()
    {
        this( 0.0, 0.0, 0.0, 0.0 );
    }

    public BoundingRect( Point2 p, Size s )
    {
        this( p.xCoord, p.yCoord, s.width, s.height );
        // Keeps the given point, so a later request for the origin as a Point2 returns this object
        // instead of building a new one.
        origin                              =   p;
    }

    public BoundingRect( double originX, double originY, double width, double height )
    {
        super( width, height );
        this.originX                        =   originX;
        this.originY                        =   originY;
    }

    public final double getGeometry()
    {
        return originX;
    }

    public final double getCenterX()
    {
        return originY;
    }

    public final Point2 getCenterY()
    {
        if( origin == null )
            origin                      =   new Point2( originX, originY );
        
        return origin;
    }

    public final double getX()
    {
        return originX;
    }

    public final double getY()
    {
        return originY;
    }

    public BoundingRect getLayout()
    {
        return this;
    }

    public BoundingRect getBounds()
    {
        return this;
    }

    /**
     * Half-open test: the origin edges are inside, the far edges are not; for a rectangle at 0,0
     * of size 10 by 5, x = 0 is contained but x = 10 is not.
     */
    public boolean contains( double x, double y )
    {
        return x >= originX && x - originX < width &&
            y >= originY && y - originY < height;
    }

    public boolean contains( Point2 p )
    {
        return contains( p.xCoord, p.yCoord );
    }

    /**
     * All four comparisons are strict, so rectangles that only share an edge do not intersect:
     * 0,0,10,10 and 10,0,5,5 fail because 0 + 10 > 10 is false.
     */
    public static boolean intersects( BoundingRect r1, BoundingRect r2 )
    {
        return r1.originX + r1.width  > r2.originX &&
            r1.originY + r1.height > r2.originY &&
            r1.originX < r2.originX + r2.width &&
            r1.originY < r2.originY + r2.height;
    }

    public String toString()
    {
        return new StringBuffer().append( "[" ).
                                append( originX ).append( ',' ).
                                append( originY ).append( ',' ).
                                append( width   ).append( ',' ).
                                append( height  ).append( ']' ).toString();
    }

    public int hashCode( )
    {
        // Adding 0.0 turns -0.0 into 0.0, which equals treats as the same value.
        long bits = Double.doubleToRawLongBits( originX + 0.0 ) >> 1 ^
                    Double.doubleToRawLongBits( originY + 0.0 );

        return super.hashCode( ) << 1 ^ (int)(bits ^ (bits >> 32));
    }

    public boolean equals( Object test )
    {
        if ( this == test )
            return true;

        if ( !(test instanceof BoundingRect) )
            return false;

        // Uses == on the doubles, so 0.0 and -0.0 match while a NaN value never does.
        return ((BoundingRect)test).originX    == originX &&
            ((BoundingRect)test).originY       == originY &&
            ((BoundingRect)test).width         == width &&
            ((BoundingRect)test).height        == height;
    }

    /**
     * Orders by originX, then originY, and only on a tie in both defers to the Size comparison;
     * the cast throws ClassCastException for any other type.
     */
    public int compareTo( Object test )
    {
        BoundingRect test2 = ((BoundingRect)test);

        if( originX < test2.originX )
            return -1;
        else
            if( originX > test2.originX )
                return 1;
        if( originY < test2.originY )
            return -1;
        else
            if( originY > test2.originY )
                return 1;

        return super.compareTo(test);
    }
}
