/*
 * Declares an ordered collection of generate items. Items can be found by model element or by code
 * tree node, moved by index, and the collection can be marked dirty.
 */
package app.talmeza;

import java.util.Iterator;

import app.model.ModelElement3;
import model.tree2.ElementNode;

public interface GenerateItemCollection {
	  public boolean isEmpty();
	  public void setDirty(boolean dirty);
	  public boolean add(GenerateItem item);
	  public boolean remove(GenerateItem item);
	  public GenerateItem removeAt(int index);
	  public GenerateItem get(int index);
	  /**
	   * Gives the same lookup as findByModel, so an implementation only needs to provide that
	   * method.
	   */
	  public default GenerateItem findUnit(ModelElement3 element) {
		  return findByModel(element);
	  }
	  /**
	   * Delegates to addClassItem, so creating an item also adds it to the collection.
	   */
	  public default GenerateItem createClassItem(ModelElement3 model) {
		  return addClassItem(model);
	  }
	  public GenerateItem addClassItem(ModelElement3 model);
	  public boolean contains(ModelElement3 classUnit);
	  public GenerateItem findByModel(ModelElement3 classUnit);
	  public GenerateItem findByCode(ElementNode elementNode);
	  public int indexOf(GenerateItem item);
	  public boolean canMoveUp(GenerateItem item);
	  public boolean moveUp(GenerateItem item);
	  public boolean canMoveDown(GenerateItem item);
	  public boolean moveDown(GenerateItem item);
	  public boolean move(GenerateItem item, int newIndex);
	  public int size();
	  public Iterator iterator();
	  public GenerateItem[] toArray();
}
