package geometry;

import java.util.Comparator;

/**
 * If point p1 is to the left, or equal but below the point p2, -1 is returned
 * If point p1 is to the right, or equal but above the point p2, +1 is returned
 * Note: The comparison function only examines the X coordinate *first*.
 */

class PointComparator
    implements Comparator
{
    public PointComparator()
    {
    }

    /**
     * Same order as Point2.compareTo, x first and y only on ties; (1,5) sorts before (2,0).
     */
    public int compare( Object p1, Object p2 )
    {
        if( ((Point2)p1).getXCoord( ) < ((Point2)p2).getXCoord( ) ) return -1;
        if( ((Point2)p1).getXCoord( ) > ((Point2)p2).getXCoord( ) ) return 1;
            
        if( ((Point2)p1).getYCoord( ) < ((Point2)p2).getYCoord( ) ) return -1;
        if( ((Point2)p1).getYCoord( ) > ((Point2)p2).getYCoord( ) ) return 1;

        return 0;
    }
}
