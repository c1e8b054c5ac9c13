package geometry;

/**
 * A node of the interval tree: its median and the intervals that contain it, once sorted by low
 * end and once by high end. A leaf has no lists.
 */
class IntervalNode
{
    double median;
    SortedVector byLow;
    SortedVector byHigh;
    IntervalNode left;
    IntervalNode right;

    void insert( Interval interval )
    {
        byLow.insertSorted( interval );
        byHigh.insertSorted( interval );
    }

    void remove( Interval interval )
    {
        byLow.remove( interval );
        byHigh.remove( interval );
    }

    public String toString( )
    {
        return String.valueOf( median );
    }
}
