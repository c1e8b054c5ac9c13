/*
 * A Vector whose elements are kept in order by a Comparator, or by their natural order when none
 * is given, so lookups can use binary search. insertSorted and remove(Object) find positions with
 * binarySearch and rely on the contents already being sorted. Elements added through the inherited
 * Vector methods are not placed by this order.
 */
package geometry;

import java.util.Comparator;
import java.util.Vector;

/**
 * A vector kept sorted by a comparator or by natural order, searched with binary search.
 */

class SortedVector extends Vector
{
    private static final int serialVersionUID                                           =   1;
    private                     Comparator comparator                                   =   null;


    /**
     * SortedVector
     */

    public SortedVector( )
    {
        super( 1 );
    }


    /**
     * SortedVector
     *
     * @param comparator Comparator
     */

    public SortedVector( Comparator comparator )
    {
        super( 1 );
        this.comparator                     =   comparator;
    }


    /**
     * insertSorted
     *
     * @param element Object
     *
     * @return boolean
     */

    public boolean insertSorted( Object element )
    {
        int position                        =   binarySearch( element );

        if( position < 0 )
        {
            // A miss returns -(insertion point + 1), so -3 becomes index 2: inserting 4 into 1, 3,
            // 5 gives 1, 3, 4, 5. An element that compares equal to one already present is not
            // added.
            add( position = -( position + 1 ), element );
            return true;
        }
        else
            return false;
    }


    /**
     * remove
     *
     * @param element Object
     *
     * @return boolean
     */

    public boolean remove( Object element )
    {
        int position                        =   binarySearch( element );

        if( position > -1 )
        {
            // position is an int, so this resolves to Vector.remove(int), not back to this method;
            // the element removed is the one that compares equal, which need not be equals to the
            // argument.
            remove( position );
            return true;
        }
        else
            return false;
    }


    /**
     * binarySearch
     *
     * @param key Object
     *
     * @return int
     */

    public int binarySearch( Object key )
    {
        int lo                              =   0;
        int hi                              =   this.size( )-1;
        int mid;

        while( lo <= hi )
        {
            mid                             =   (lo + hi)/2;

            Object element                  =   this.get( mid );

            int comparison;

            if( comparator != null )
                comparison                  =   comparator.compare( element, key );
            else
                comparison                  =   ( (Comparable) element).compareTo( key );
        
            if( comparison < 0 )
                lo                          =   mid + 1;
            else if ( comparison > 0 )
                hi                          =   mid - 1;
            else
                return mid;
        }

        return -(lo + 1);
    }

}
