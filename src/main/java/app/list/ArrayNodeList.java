/*
 * Holds an ordered list of distinct FolderItem objects backed by an ArrayList. Null and entries
 * already present by equals() are refused, and bad indexes give false rather than an exception.
 * get() gives null for a bad index instead of throwing. addFirst(), insert() and move() shift the
 * indexes of the entries after the affected position.
 */
package app.list;

import java.util.ArrayList;

import app.connector.FolderItem;

//-------------------------------------------------------------------------
public class ArrayNodeList implements NodeList2
{
//--------------------------------------------------
private ArrayList items = new ArrayList();

//-------------------------------------------------------------------------
public boolean addFirst(FolderItem category)
{
  if (category == null)
  { return false; }

  if (items.contains(category))
  { return false; }

  items.add(0, category);
  return true;
} // addFirst()

//-------------------------------------------------------------------------
public boolean insert(int index, FolderItem category)
{
  if (category == null)
  { return false; }

  // An index equal to size() appends at the end. A larger one is refused, and a negative one
  // becomes 0 below.
  if (index > items.size())
  { return false; }

  if (items.contains(category))
  { return false; }

  if (index < 0) { index = 0; }

  items.add(index, category);
  return true;
} // insert()

//-------------------------------------------------------------------------
public boolean remove(FolderItem category)
{
  if (category == null)
  { return false; }

  if (items.size() <= 0)
  { return false; }

  if (!items.contains(category))
  { return false; }

  // Only one equal entry can exist because both adding methods refuse duplicates, so a single
  // removal takes it out of the list.
  items.remove(category);
  return true;
} // remove()

//-------------------------------------------------------------------------
public boolean move(FolderItem category, int index)
{
  if (category == null)
  { return false; }

  if (items.size() <= 0)
  { return false; }

  // This bound is checked before removal, so with 3 items an index of 3 passes here and moves the
  // item to the end.
  if (index > items.size())
  { return false; }

  if (!items.contains(category))
  { return false; }

  if (index < 0) { index = 0; }

  items.remove(category);
  // The list now holds one fewer item, so the index is capped at the new size. Without the cap,
  // adding past the end would throw.
  items.add(Math.min(index, items.size()), category);

  return true;
} // move()

//-------------------------------------------------------------------------
public FolderItem[] toArray()
{
  // A fresh array is built on each call, so callers may change it without touching the list.
  FolderItem[] array = new FolderItem[items.size()];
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
public boolean contains(FolderItem category)
{
  if ((category == null) || (items.size() <= 0))
  { return false; }

  return items.contains(category);
} // contains()

//-------------------------------------------------------------------------
public int indexOf(FolderItem category)
{ return items.indexOf(category); }

//-------------------------------------------------------------------------
public int size()
{ return items.size(); }

//-------------------------------------------------------------------------
public FolderItem get(int index)
{
  // Out-of-range indexes give null instead of an IndexOutOfBoundsException. This includes -1,
  // which indexOf() returns for a missing entry.
  if (index < 0)
  { return null; }

  if (index >= items.size())
  { return null; }

  return (FolderItem)items.get(index);
} // get()
} // class ArrayNodeList
