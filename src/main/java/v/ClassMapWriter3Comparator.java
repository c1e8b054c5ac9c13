/*
 * Orders TreeMap keys used by mud3c, comparing Class objects by their fully qualified names.
 */
package v;

import java.util.Comparator;

class ClassMapWriter3Comparator implements Comparator
{

    final mud3c owner;

    ClassMapWriter3Comparator( mud3c aClassmapwriter )
    {
	super();
	owner = aClassmapwriter;
    }

    public int compare( Object aO1, Object aO2 )
    {
	// Both sides are converted the same way, so v.cmk.g sorts before v.cpp.jv, which sorts before
	// v.cqg.a.
	return toComparable( aO1 ).compareTo( toComparable( aO2 ) );
    }

    // classes are compared by their names
    private Comparable toComparable( Object aO )
    {
	if( aO instanceof Comparable )
	    return ( Comparable ) aO;
	if( aO instanceof Class )
	    return ( ( Class ) aO ).getName();
	else
	    return aO.toString();
    }
}
