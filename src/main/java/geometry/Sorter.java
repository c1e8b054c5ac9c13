package geometry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import app.graph.LinkedCollection;

/**
 * Finds the pairs of items whose bounding boxes overlap, by a sweep from left to right: the items
 * are sorted by their left sides, and each is tested only against the earlier ones whose right
 * side lies beyond its left side. Boxes that only touch do not overlap (BoundingRect.intersects).
 */
public final class Sorter
{
    private Sorter( )
    {
    }

    /**
     * Hands each overlapping pair of the NodeProvider items to callback, the earlier item of the
     * sweep first.
     */
    public static void findOverlaps( LinkedCollection items, PairCallback callback )
    {
        NodeProvider[] sorted = new NodeProvider[ items.size( ) ];
        int n = 0;
        for( Iterator it = items.iterator( ); it.hasNext( ); )
            sorted[ n++ ] = (NodeProvider) it.next( );

        Arrays.sort( sorted, Comparator.comparingDouble( p -> p.getBounds( ).originX ) );

        List active = new ArrayList( );
        for( int i = 0; i < n; i++ )
        {
            BoundingRect box = sorted[ i ].getBounds( );
            for( Iterator it = active.iterator( ); it.hasNext( ); )
            {
                NodeProvider other = (NodeProvider) it.next( );
                BoundingRect otherBox = other.getBounds( );
                if( otherBox.originX + otherBox.width <= box.originX )
                    it.remove( );
                else if( BoundingRect.intersects( otherBox, box ) )
                    callback.report( other, sorted[ i ] );
            }
            active.add( sorted[ i ] );
        }
    }

    public static void sort( LinkedCollection items, PairCallback callback )
    {
        findOverlaps( items, callback );
    }
}
