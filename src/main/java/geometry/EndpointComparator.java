package geometry;

import java.util.Comparator;

/**
 * Orders intervals for the lists of an interval tree node: LOW_ORDER by ascending low end,
 * HIGH_ORDER by descending high end. Ties fall to the other end and then the id, so two distinct
 * intervals never compare equal.
 */
class EndpointComparator implements Comparator
{
    public static final int LOW_ORDER = 0;
    public static final int HIGH_ORDER = 1;

    private final int order;

    public EndpointComparator( int order )
    {
        this.order = order;
    }

    public int compare( Object o1, Object o2 )
    {
        Interval a = (Interval) o1;
        Interval b = (Interval) o2;
        int c = order == LOW_ORDER
                ? Double.compare( a.getLow( ), b.getLow( ) )
                : Double.compare( b.getHigh( ), a.getHigh( ) );
        if( c == 0 )
            c = order == LOW_ORDER
                    ? Double.compare( a.getHigh( ), b.getHigh( ) )
                    : Double.compare( a.getLow( ), b.getLow( ) );
        return c != 0 ? c : Integer.compare( a.getId( ), b.getId( ) );
    }
}
