/*
 * Orders mapping members: DocElements before TableSpecs, and among DocElements, non-keys before
 * keys. Any other pair compares as 0, so a stable sort keeps their order.
 */
package app.mapping.nhibernate;

import java.util.Comparator;

import app.model.DocElement;
import app.model.TableSpec;

class MappingMemberComparator implements Comparator
{
  final DotNetClassWriter outerWriter;

  MappingMemberComparator (DotNetClassWriter outerWriter)
  {
    this.outerWriter = outerWriter;
  }

  public int compare (Object item1, Object item2)
  {
    if ((item1 instanceof DocElement))
    {
      if (item2 instanceof TableSpec)
        return -1; // associations must come last
      else if (item2 instanceof DocElement)
      {
        boolean key1 = ((DocElement) item1).isKey();
        boolean key2 = ((DocElement) item2).isKey();

        if ((key1 == true) && key2 == false)
          return 1; // keys sort after other elements
        else if (key2 == true && key1 == false)
          return -1;
      }
    }
    else if ((item1 instanceof TableSpec) && (item2 instanceof DocElement))
      return 1;

    return 0;
  }
}
