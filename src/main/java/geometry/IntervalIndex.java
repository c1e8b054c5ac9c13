package geometry;

/**
 * Intervals stored for overlap queries.
 */
interface IntervalIndex
{
    void insert( Interval interval );

    void remove( Interval interval );

    /**
     * Reports the data of the query and of each stored interval that overlaps it to the callback.
     */
    void reportOverlaps( Interval query, PairCallback callback );
}
