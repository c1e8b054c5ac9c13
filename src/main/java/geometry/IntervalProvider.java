package geometry;

/**
 * An object that the interval tree is built from: it gives the interval it covers.
 */
interface IntervalProvider
{
    Interval interval( );
}
