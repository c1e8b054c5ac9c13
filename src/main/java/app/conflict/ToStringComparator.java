/*
 * Orders objects by the natural order of their toString() texts; any exception, such as one from a
 * null argument, is logged and the pair is treated as equal.
 */
package app.conflict;

import java.util.Comparator;
import app.util.Logger;

class ToStringComparator
implements Comparator
{
  final TypeFilterModel owner;

  ToStringComparator(TypeFilterModel t)
  {
    super();
    owner = t;
  }

  public int compare(
    Object a,
    Object b)
  {
    int result = 0;
    try
    {
      result = a.toString().compareTo(b.toString());
    }
    catch (Exception x)
    {
      Logger.log(x);
    }
    return result;
  }

}
