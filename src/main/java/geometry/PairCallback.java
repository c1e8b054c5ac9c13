package geometry;

/**
 * Receives the pairs that an overlap search finds, one call a pair.
 */
public interface PairCallback
{
    public void apply( Object first, Object second );

    public default void report( Object first, Object second )
    {
        apply( first, second );
    }
}
