/*
 * Comparator that orders mixed objects by turning Comparable values into themselves, Class objects
 * into their fully qualified name and anything else into its toString text.
 */
package v;

import java.util.Comparator;

/*package*/ class MsccClosure implements Comparator {
  final mscc owner;
  MsccClosure(mscc aowner){
    super();
    owner = aowner;
  }
  public int compare(Object a, Object b) {
    return toComparable(a).compareTo(toComparable(b));
  }
  private Comparable toComparable(Object obj) {
    if (obj instanceof Comparable) return (Comparable)obj;
    if (obj instanceof Class) return ((Class)obj).getName();
    return obj.toString();
  }
}
