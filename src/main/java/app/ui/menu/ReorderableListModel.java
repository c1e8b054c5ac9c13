/*
 * A Swing list model backed by an ArrayList that also implements ReorderModel, so entries can be
 * moved up and down. insert, removeAt, add and clear each change the list first and then fire the
 * matching ListDataEvent with the model as source. This order means listeners see the data after
 * it has changed. remove and indexOf look elements up by equals.
 */
package app.ui.menu;

import v.reorder.ReorderModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.swing.AbstractListModel;

public class ReorderableListModel<E> extends AbstractListModel implements ReorderModel {
   /**
    * The caller's list is kept by reference, not copied, so changes made to it directly fire no
    * events from this model.
    */
   private ArrayList<E> items = null;

   public ReorderableListModel(ArrayList<E> initialList) {
      this.items = initialList;
   }

   protected ArrayList<E> getItems() {
      return this.items;
   }

   public void refresh() {
      super.fireContentsChanged(this, 0, this.getSize() - 1);
   }

   @Override
   public final void fireIntervalAdded(Object source, int index0, int index1) {
      super.fireIntervalAdded(source, index0, index1);
   }

   @Override
   public final void fireIntervalRemoved(Object source, int index0, int index1) {
      super.fireIntervalRemoved(source, index0, index1);
   }

   public final void notifyChanged(int index) {
      super.fireContentsChanged(this, index, index);
   }

   public final void notifyAdded(int startIndex, int endIndex) {
      super.fireIntervalAdded(this, startIndex, endIndex);
   }

   @Override
   public int getSize() {
      return this.items.size();
   }

   @Override
   public E getElementAt(int index) {
      return this.items.get(index);
   }

   public void insert(E element, int index) {
      this.items.add(index, element);
      this.fireIntervalAdded(this, index, index);
   }

   public void removeAt(int index) {
      this.items.remove(index);
      this.fireIntervalRemoved(this, index, index);
   }

   public void add(E element) {
      // The new element lands at the old size; for example, with a size of 3 it goes in at index 3
      // and fires the interval 3 to 3.
      int initialSize = this.getSize();
      this.items.add(element);
      // The model is passed as the event source here.
      this.fireIntervalAdded(this, initialSize, initialSize);
   }

   public void clear() {
      if (!this.isEmpty()) {
         int beginIndex = 0;
         // The end index is taken before clearing because getSize is 0 afterwards, and an empty
         // list fires nothing.
         int endIndex = this.getSize() - 1;
         this.items.clear();
         this.fireIntervalRemoved(this, beginIndex, endIndex);
      }

   }

   public boolean isEmpty() {
      return this.items.isEmpty();
   }

   public void remove(E element) {
      int index = this.indexOf(element);
      if (index >= 0) {
         this.removeAt(index);
      }

   }

   public int indexOf(E element) {
      int elementIndex = -1;
      // A null element is never searched for, so indexOf returns -1 and remove(null) does nothing.
      if (element != null) {
         elementIndex = this.items.indexOf(element);
      }

      return elementIndex;
   }

   public Object[] toArray() {
      return this.items.toArray();
   }

   public void sort(Comparator<E> comparator) {
      Collections.sort(this.items, comparator);
   }

   public void moveDown(int index) {
      this.swap(index, 1);
   }

   public void moveUp(int index) {
      this.swap(index, -1);
   }

   // Exchanges the element at index with the one offset positions away.
   private void swap(int index, int offset) {
      // Both reads happen before either write, so moveUp(0), or moveDown on the last index, throws
      // IndexOutOfBoundsException from getElementAt and leaves the list untouched.
      int otherIndex = index + offset;
      E element1 = this.getElementAt(index);
      E element2 = this.getElementAt(otherIndex);
      this.items.set(index, element2);
      this.items.set(otherIndex, element1);
   }
}
