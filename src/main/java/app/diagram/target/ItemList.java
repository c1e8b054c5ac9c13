/*
 * Keeps an ordered set of Items in an array that is rebuilt on every change and is null while
 * empty. Items count as the same when isSameAs matches their names, so add, insert and move refuse
 * or relocate rather than duplicate, and null items are rejected. getItems and toArray hand out
 * the internal array itself.
 */
package app.diagram.target;

public class ItemList {
  /**
   * Null, not a zero-length array, when empty; every method checks for null first.
   */
  private Item[] items;

  public ItemList() {
  }

  /**
   * New items go to the front: adding C to [A, B] gives [C, A, B].
   */
  public boolean add(Item item) {
    if (item==null) return false;
    if (items==null) {
      items = new Item[1];
      items[0] = item;
      return true;
    }

    int old_size = items.length;
    for (int i=old_size-1; i>=0; i--)
      if (items[i].isSameAs(item)) return false;

    Item[] new_items = new Item[old_size+1];
    System.arraycopy(items, 0, new_items, 1, old_size);
    new_items[0] = item;
    items = new_items;
    return true;
  }

  /**
   * A negative index appends, an index equal to the size also appends, and a larger one is
   * refused; for [A, B], insert(1, C) gives [A, C, B] and insert(-1, C) gives [A, B, C].
   */
  public boolean insert(int index, Item item) {
    if (item==null) return false;
    if (items==null) {
      // An empty list accepts only index zero or a negative index.
      if (index > 0) return false;

      items = new Item[1];
      items[0] = item;
      return true;
    }

    int old_size = items.length;
    if (index > old_size) return false;

    for (int i=old_size-1; i>=0; i--)
      if (items[i].isSameAs(item)) return false;

    Item[] new_items = new Item[old_size+1];
    if (index>=0) {
      System.arraycopy(items, 0, new_items, 0, index);
      System.arraycopy(items, index, new_items, index+1, old_size-index);
      new_items[index] = item;
    } else {
      System.arraycopy(items, 0, new_items, 0, old_size);
      new_items[old_size] = item;
    }
    items = new_items;
    return true;
  }

  public boolean remove(Item item) {
    if (item==null) return false;
    if (items==null) return false;

    int old_size = items.length;
    // Emptying the list sets it back to null, the same state as a new or cleared list.
    if ((old_size == 1) && (items[0].isSameAs(item))) {
      items = null;
      return true;
    }

    for (int i=old_size-1; i>=0; i--) {
      if (items[i].isSameAs(item)) {
        Item[] new_items = new Item[old_size-1];
        System.arraycopy(items, 0, new_items, 0, i);
        System.arraycopy(items, i+1, new_items, i, old_size-(i+1));
        items = new_items;
        return true;
      }
    } //next

    return false;
  }

  /**
   * Removes then reinserts; the index is measured on the shortened list, so index equal to the old
   * size appends.
   */
  public boolean move(Item item, int index) {
    if (item==null) return false;
    if (items==null) return false;

    int i, old_size = items.length;
    // The bound uses the size before removal; for [A, B, C], move(A, 1) gives [B, A, C] and
    // move(A, -1) gives [B, C, A].
    if (index > old_size) return false;

    for (i=old_size-1; i>=0; i--) {
      if (items[i].isSameAs(item)) {
        Item[] new_items = new Item[old_size-1];
        System.arraycopy(items, 0, new_items, 0, i);
        System.arraycopy(items, i+1, new_items, i, old_size-(i+1));
        items = new_items;

        old_size--;
        if (index>=0 && index<=old_size) {
          new_items = new Item[old_size+1];
          System.arraycopy(items, 0, new_items, 0, index);
          System.arraycopy(items, index, new_items, index+1, old_size-index);
          // The argument, not the stored item it matched by name, is what gets reinserted.
          new_items[index] = item;
          items = new_items;
        } else {
          new_items = new Item[old_size+1];
          System.arraycopy(items, 0, new_items, 0, old_size);
          new_items[old_size] = item;
          items = new_items;
        }
        return true;
      } //fi
    } //next

    return false;
  }

  public Item[] getItems() {
    return items;
  }

  public Item[] toArray() {
    return getItems();
  }

  public void clear() {
    items = null;
  }

  public boolean hasItems() {
    return (items!=null)&&(items.length>0);
  }

  public int size() {
    int result = 0;
    if (items!=null)
      result = items.length;
    return result;
  }

  public boolean contains(Item item) {
    if ((item==null)||(items==null)) return false;

    for (int i=items.length-1; i>=0; i--)
      if (items[i].isSameAs(item)) return true;
    return false;
  }

  /**
   * Returns -1 on an empty list; a null item matches only null slots.
   */
  public int indexOf(Item item) {
    if (items==null) return -1;
    if (item==null) {
      for (int i=items.length-1; i>=0; i--)
        if (items[i]==null) return i;
    } else {
      for (int i=items.length-1; i>=0; i--)
        if (items[i].isSameAs(item)) return i;
    } //fi

    return -1;
  }
}
