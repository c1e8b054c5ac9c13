/*
 * Orders Stereotype2 objects by name in natural string order; any other pair of objects, or a
 * failure such as a null name, counts as equal (0), and the failure is logged.
 */
package app.export7;

import java.util.Comparator;

import app.model.Stereotype2;
import app.util.Logger;

public class ElementNameComparator2 implements Comparator
{
  public int compare(Object o1, Object o2)
  {
    int out = 0;
    try
    {
      if(o1 instanceof Stereotype2 && o2 instanceof Stereotype2)
      {
        Stereotype2 e1 = (Stereotype2)o1;
        Stereotype2 e2 = (Stereotype2)o2;
        String n1 = e1.getName();
        String n2 = e2.getName();
        out = n1.compareTo(n2);
      }
    }
    catch(Exception x)
    {
      Logger.error(x);
      out = 0;
    }
    return out;
  }
}
