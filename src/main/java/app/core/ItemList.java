/*
 * A collection of NamedItem entries with index access and lookup by name, where add and remove
 * report whether they changed anything.
 */
package app.core;

import java.util.Iterator;

public interface ItemList
{
  boolean add(NamedItem namedItem);

  NamedItem get(int idx);

  NamedItem findByName(String name);

  boolean remove(NamedItem namedItem);

  int indexOf(NamedItem namedItem);

  int size();

  Iterator iterator();

  NamedItem[] toArray();

  void clear();
}
