package app.ordering;

import java.util.ArrayList;

import app.diagram.DiagramElement;
import app.model.NameUtil;

/**
 * ElementList is a mutable collection class for storing DiagramElements in no
 * particular order.
 */
public class ElementList {
	/**
	 * The accepted set, matched by identity; the list keeps a reference to the caller's array, not
	 * a copy.
	 */
	private final DiagramElement[] elements;
  /**
   * Creates a new, empty list that only accepts the given elements.
   */
  public ElementList(DiagramElement[] elements) {
  	this.elements = elements;
    // Insertion order of items is the order later written out by copyTo.
    this.items = new ArrayList();
  }

  /** an ArrayList that contains the items maintained by this ElementList */
  private ArrayList items;

  /**
   * Adds an item to this list.
   * 
   * @param e
   *          an item to add.
   * @return returns true if the item was added; false if the item already
   *         exists in the list or is not one of the accepted elements.
   */
  public boolean add(DiagramElement e) {
    synchronized (this.items) {
      // The equals-based duplicate check plus the identity-based membership check make each
      // accepted element appear at most once.
      if (!items.contains(e) && isInElements(e)) {
        return items.add(e);
      } else {
        return false;
      }
    }
  }

	/**
	 * Linear scan, so each add costs time proportional to the accepted array's length.
	 */
	public boolean isInElements(DiagramElement e) {
		for (int i = elements.length - 1; i >= 0; i--) {
			if (elements[i] == e) {
				return true;
			}
		}
		return false;

	}

  /**
   * Adds multiple items to this list.
   * 
   * @param eps
   *          an array containing the items to add.
   */
  public void addAll(DiagramElement[] eps) {
    for (int i = 0; i < eps.length; i++) {
      // Rejected items (duplicates or outsiders) are skipped silently.
      this.add(eps[i]);
    }
  }

  /**
   * Copies the items stored in this ElementList to another array. The array
   * must be large enough to hold all the elements in this list.
   * 
   * @param eps
   *          an array of sufficient length.
   */
  public void copyTo(DiagramElement[] eps) {
    synchronized (this.items) {
      // Only the first n slots of the target are overwritten; any later slots keep their old
      // values.
      int n = this.items.size();
      for (int i = 0; i < n; i++) {
        eps[i] = (DiagramElement) this.items.get(i);
      }
    }
  }

  /**
   * Tests whether an item is contained in this list.
   * 
   * @param e
   *          an item to check for.
   * @return true if the item exists in this list, otherwise, false.
   */
  public boolean contains(DiagramElement e) {
    synchronized (this.items) {
      return this.items.contains(e);
    }
  }

  /**
   * Returns the number of elements in this list.
   * 
   * @return the size of this list.
   */
  public int size() {
    // Not synchronized, unlike add and copyTo, so it can read a size that is changing.
    return this.items.size();
  }

  /**
   * Returns the item at the specified index.
   */
  public DiagramElement get(int loc) {
    return (DiagramElement) this.items.get(loc);
  }

  /**
   * Removes an item from this list.
   * 
   * @param e
   *          the item to remove.
   * @return true if the item was removed from this list; otherwise, false.
   */
  public boolean remove(DiagramElement e) {
    synchronized (items) {
      return this.items.remove(e);
    }
  }

  /**
   * Removes an item from this list.
   * 
   * @param loc
   *          the position of the item to remove.
   * @return the item that has been removed.
   */
  public DiagramElement removeAt(int loc) {
    synchronized (items) {
      return (DiagramElement) this.items.remove(loc);
    }
  }

  /**
   * Sorts the items in this list using the specified comparator.
   */
  public void sort(java.util.Comparator comparator) {
    synchronized (this.items) {
      // Sorts a snapshot and rebuilds the list, so insertion order is replaced by comparator
      // order.
      DiagramElement[] elements = (DiagramElement[]) this.items
          .toArray(new DiagramElement[this.items.size()]);
      java.util.Arrays.sort(elements, comparator);
      this.items.clear();
      for (int i = 0, n = elements.length; i < n; i++) {
        this.items.add(elements[i]);
      }
    }
  }

  /**
   * Adds all the items from another list to this list.
   */
  public void addAll(ElementList list) {
    for (int i = 0, n = list.size(); i < n; i++) {
      // Goes through add, so items outside this list's accepted array or already present are
      // dropped.
      add(list.get(i));
    }
  }

  /**
   * Returns a string representation (useful for debugging).
   */
  @Override
  public String toString() {
    StringBuffer buffer = new StringBuffer();
    buffer.append('{');
    for (int i = 0, n = size(); i < n; i++) {
      if (i != 0) {
        buffer.append(',');
      }
      buffer.append(' ');
      buffer.append(NameUtil.describe(get(i), true, true));
      buffer.append(' ');
    }
    buffer.append('}');
    return buffer.toString();
  }

}
