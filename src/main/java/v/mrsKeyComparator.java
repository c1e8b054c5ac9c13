/*
 * Comparator for the generator's map keys: Comparable keys stay as they are, Class keys become
 * getName() and other objects become toString(), and the results are compared.
 */
package v;

import java.util.Comparator;

class mrsKeyComparator implements Comparator {
  final mrsc owner;
  mrsKeyComparator(mrsc aowner){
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
