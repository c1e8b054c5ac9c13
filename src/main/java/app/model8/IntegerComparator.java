/*
 * Orders Integer objects in ascending natural order through a raw Comparator.
 */
package app.model8;

import java.util.Comparator;

class IntegerComparator implements Comparator
{
    public int compareIntegers( Integer int1, Integer int2 )
    {
        return int1.compareTo( int2 );
    }

    public int compare( Object obj1, Object obj2 )
    {
        // A non-Integer argument throws ClassCastException, and a null one throws
        // NullPointerException.
        return compareIntegers( (Integer) obj1, (Integer) obj2 );
    }
}
