/*
 * ItemList backed by a Vector that rejects null and duplicate entries. Duplicates are judged by
 * equals, which NamedValue does not override, so only the same object counts as a duplicate.
 */
package app.dependents;

import java.util.Vector;

public class VectorItemList implements ItemList
{

  private Vector	items = new Vector();


	public VectorItemList()
	{
      super();
	}


  /* ItemList */

  public NamedValue[] toArray()
  {
    NamedValue[]	list = new NamedValue[items.size()];
    items.toArray(list);
    return list;
  }


  public boolean add(NamedValue item)
  {
		boolean retValue = false;
      // Returns false and leaves the list unchanged for null or for an item that is already
      // present.
      if (!items.contains(item)&&item!=null) {
        items.add(item);
		retValue = true;
      }
	return retValue;
  }


  public void remove(NamedValue item)
  {
    items.remove(item);
  }


  public void removeAt(int index)
  {
    // Removes by object, which drops exactly the item at index because duplicates cannot occur; an
    // index out of range throws from get.
    this.remove(this.get(index));
  }


  public int size()
  {
    return items.size();
  }


  public NamedValue get(int index)
  {
    return (NamedValue)items.get(index);
  }


  public int indexOf(NamedValue item)
  {
    return items.indexOf(item);
  }


/**

Removes all items from this list.

*/
  public void clear()
  {
    final NamedValue list[] = this.toArray();
    int length = list.length;
    if (length>0) {
      for (int idx =length-1; idx>=0; idx--) {
        this.remove(list[idx]);
      }
    }
  }
}
