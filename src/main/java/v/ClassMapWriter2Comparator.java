/*
 * Imposes an order on map keys so that Class objects sort by their fully qualified names, giving a
 * stable, repeatable iteration order.
 */
package v;

import java.util.Comparator;

class ClassMapWriter2Comparator
        implements Comparator
{
  final mud2c owner;

  ClassMapWriter2Comparator( mud2c aClassmapwriter )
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
    // Class does not implement Comparable, so class keys always reach this branch.
    if( aO instanceof Class )
      return ( ( Class ) aO ).getName();
    else
      return aO.toString();
  }
}
