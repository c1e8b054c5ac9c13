/*
 * Sorts strings in natural order, ignoring case by lowercasing both. compare casts its arguments
 * to String, so other types fail.
 */
package app.dependents;

import java.util.Comparator;

import app.dialog5.NaturalOrderComparator;

final class NameComparator implements Comparator {
  public int compareNames(String a, String b) {
    return NaturalOrderComparator.compareString(a.toLowerCase(), b.toLowerCase());
  }

  public int compare(Object a, Object b) {
    return compareNames((String) a, (String) b);
  }
}
