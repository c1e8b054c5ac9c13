/*
 * Orders strings by their position in a reference list; a pair where either string is absent from
 * the list, or is not a String, compares as equal.
 */
package app.sort;

import java.util.Comparator;
import java.util.List;

class IndexComparator implements Comparator 
{ final SortOrderCommand owner; 
  final List order; 

  IndexComparator(SortOrderCommand sc, List l)
  { owner = sc; 
    order = l; 
  } 

  public int compare(Object o1, Object o2)
  { if (o1 instanceof String && o2 instanceof String)
    { String s1 = (String) o1; 
      String s2 = (String) o2;
      int i1 = order.indexOf(s1);  
      int i2 = order.indexOf(s2);  
      if (i1 < 0 || i2 < 0)
      { return 0; }  
      return i1 - i2; 
    } 
    return 0; 
  } 
}
