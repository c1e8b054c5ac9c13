/*
 * Keeps an ordered list of distinct Folder objects in an ArrayList, rejecting null and any folder
 * already present by equals(). Each changing method returns false instead of throwing when its
 * input is null, out of range or a duplicate. Callers therefore check the result rather than catch
 * exceptions.
 */
package app.list;

import java.util.ArrayList;

import app.connector.Folder;

//-------------------------------------------------------------------------
public class ArrayItemList implements ItemList
{
//--------------------------------------------------
private ArrayList items = new ArrayList();

//-------------------------------------------------------------------------
public boolean addFirst(Folder category)
{
  if (category == null)
  { return false; }

  if (items.contains(category))
  { return false; }

  items.add(0, category);
  return true;
} // addFirst()

//-------------------------------------------------------------------------
public boolean insert(int index, Folder category)
{
  if (category == null)
  { return false; }

  // An index equal to the size appends, and anything larger is rejected. A negative index is
  // clamped to 0 below, so insert(-5, f) puts f first.
  if (index > items.size())
  { return false; }

  if (items.contains(category))
  { return false; }

  if (index < 0) { index = 0; }

  items.add(index, category);
  return true;
} // insert()

//-------------------------------------------------------------------------
public boolean remove(Folder category)
{
  if (category == null)
  { return false; }

  if (items.size() <= 0)
  { return false; }

  if (!items.contains(category))
  { return false; }

  // addFirst() and insert() both refuse duplicates, so removing the first equal element removes
  // the only one.
  items.remove(category);
  return true;
} // remove()

//-------------------------------------------------------------------------
public boolean move(Folder category, int index)
{
  if (category == null)
  { return false; }

  if (items.size() <= 0)
  { return false; }

  // The bound is checked against the size before removal. With 3 items, index 3 passes here and
  // moves the item to the end.
  if (index > items.size())
  { return false; }

  if (!items.contains(category))
  { return false; }

  if (index < 0) { index = 0; }

  items.remove(category);
  // Math.min is needed because the list shrank by one on removal. With 3 items and index 3 the
  // size is now 2, and adding at 3 would throw.
  items.add(Math.min(index, items.size()), category);

  return true;
} // move()

//-------------------------------------------------------------------------
public Folder[] toArray()
{
  // Returns a new array on each call, so changing it does not alter the list.
  Folder[] array = new Folder[items.size()];
  items.toArray(array);
  return array;
} // toArray()

//-------------------------------------------------------------------------
public void clear()
{ items.clear(); }

//-------------------------------------------------------------------------
public boolean isEmpty()
{ return items.isEmpty(); }

//-------------------------------------------------------------------------
public boolean contains(Folder category)
{
  if ((category == null) || (items.size() <= 0))
  { return false; }

  return items.contains(category);
} // contains()

//-------------------------------------------------------------------------
public int indexOf(Folder category)
{ return items.indexOf(category); }

//-------------------------------------------------------------------------
public int size()
{ return items.size(); }
} // class ArrayItemList
