/*
 * An ItemList backed by a Vector. It keeps items in insertion order and refuses null entries and
 * duplicates, as judged by equals.
 */
package app.core;

import java.util.Iterator;
import java.util.Vector;

public class VectorItemList implements ItemList
{
  private Vector items = new Vector();

  public boolean add(NamedItem namedItem)
  {
    boolean result = false;
    if (namedItem != null)
    {
      // Duplicates are found with equals. NamedItem does not override it, so this is identity
      // unless a subclass does.
      if (!items.contains(namedItem))
      {
        items.add(namedItem);
        result = true;
      }
    }

    return result;
  }

  public NamedItem get(int idx)
  {
    // An index outside 0 to size()-1 makes Vector.get throw ArrayIndexOutOfBoundsException.
    return (NamedItem) items.get(idx);
  }

  public NamedItem findByName(String name)
  {
    // The search runs from the last item back, so with two items named "a" the later one is
    // returned.
    int idx = size()-1;

    for (; idx >= 0; idx--)
    {
      if (get(idx).getName().equals(name))
      {
        return get(idx);
      }
    }

    return null;
  }

  public boolean remove(NamedItem namedItem)
  {
    boolean result = false;
    if (namedItem != null)
    {
      if (items.contains(namedItem))
      {
        items.remove(namedItem);
        result = true;
      }
    }

    return result;
  }

  public int indexOf(NamedItem namedItem)
  {
    return items.indexOf(namedItem);
  }

  public int size()
  {
    return items.size();
  }

  public Iterator iterator()
  {
    return items.iterator();
  }

  public NamedItem[] toArray()
  {
    // Returns a new array, so the backing Vector is not exposed.
    return (NamedItem[]) items.toArray(new NamedItem[size()]);
  }

  public void clear()
  {
    items.clear();
  }

}
