/*
 * Orders map keys so that Class objects, which are not Comparable, are compared as their fully
 * qualified name strings.
 */
package v;

import java.util.Comparator;

class ClassMapWriterComparator
        implements Comparator
{
  final mudc owner;

  ClassMapWriterComparator( mudc aClassmapwriter )
  {
    owner = aClassmapwriter;
  }

  public int compare( Object aO1, Object aO2 )
  {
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
