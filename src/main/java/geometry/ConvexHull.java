/*
 * Computes the convex hull of a collection of Point2 values incrementally, in sorted point order.
 * Each new distinct point is joined to the hull built so far: the search walks both ways around
 * the cyclic hull list from the last inserted node, removes the nodes between the two stopping
 * points, and links the new point in. Empty input gives an empty result, and all-equal points give
 * one point.
 */
package geometry;

import app.graph.Cursor2;
import app.graph.LinkedCollection;
import app.graph.ListNode;

/**
 * Finds the smallest convex region that contains the input points.
 */

public class ConvexHull
{
    public static LinkedCollection hull( LinkedCollection points )
    {
        return convexHull( points );
    }

    public static LinkedCollection convexHull( LinkedCollection points )
    {
        LinkedCollection clone      =   new LinkedCollection( points.cursor( ) );
        LinkedCollection result     =   new LinkedCollection( );

        // Natural order on Point2 is by x then y, so equal points end up adjacent and can be
        // dropped by comparing each one with the last point kept.
        clone.sortNatural( );
        if( clone.isEmpty( ) )
            return result;

        Point2 p1                    =   (Point2) clone.removeFirstValue( );
        result.addLast( p1 );
        while( !clone.isEmpty( ) && p1.equals( clone.peekFirst( ) ) )
            clone.removeFirstValue( );

        if( clone.isEmpty( ) )
            return result;

        p1                          =   (Point2) clone.removeFirstValue( );
        ListNode triple           =   result.addLast( p1 );
        Cursor2 iter            =   clone.cursor( );

        while( iter.hasCurrent( ) )
        {
            Point2 p2                =   (Point2) iter.get( );

            if( !p2.equals( p1 ) )
            {
                p1                      =   p2;

                // While the hull is two points on one line with the new point, the end node is
                // moved to the new point instead of adding a third collinear node; with sorted
                // input this lengthens the segment.
                if( result.size( ) == 2 &&
                    Orientation.isOnLine((Point2)result.peekFirst( ), (Point2)result.peekLast( ), p2 ) )
                        triple.setValue( p2 );
                else
                {
                    //  Find the hull nodes on both sides that the new point can see,
                    //  drop the nodes between them and insert the new point.

                    ListNode lowerNode;
                    for( lowerNode = triple; !Orientation.isLeftTurn( ( (Point2) result.previousCyclicNode( lowerNode ).getValue( ) ), ( (Point2) lowerNode.getValue( ) ), p2 ); lowerNode = result.previousCyclicNode( lowerNode ) )
                        ;
                    ListNode upperNode;
                    for( upperNode = triple; !Orientation.isRightTurn( ( (Point2) result.nextCyclicNode( upperNode ).getValue( ) ), ( (Point2) upperNode.getValue( ) ), p2 ); upperNode = result.nextCyclicNode( upperNode ) )
                        ;

                    while( upperNode != result.nextCyclicNode( lowerNode ) )
                        result.removeNode( result.nextCyclicNode( lowerNode ) );

                    triple                  =   result.insertAfter( p2, lowerNode );
                }
            }
            iter.advance( );
        }
        return result;
    }

}
