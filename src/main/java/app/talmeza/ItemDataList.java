package app.talmeza;

import java.util.Iterator;

import app.core.SourceFile;
import app.model.ModelElement3;

/** Collection of ClassItem data. */
public interface ItemDataList {
	/** Get dirty flag. */
	public boolean getDirty();
	/** Set or reset dirty flag. */
	public void setDirty(boolean flag);

	/** Add specified item. */
	public default boolean add(ItemData node) {
		return addItem(node);
	}
	public boolean addItem(ItemData node);
	/** Remove specified item. */
	public default boolean remove(ItemData node) {
		return removeItem(node);
	}
	public boolean removeItem(ItemData node);
	/** Remove specified item. */
	public ItemData removeAt(int index);
	/** Remove an item from the list by corresponding model element. */
	public ItemData removeByModel(ModelElement3 modelElement);

	/** Return specified item. */
	public default ItemData get(int index) {
		return getItem(index);
	}
	public ItemData getItem(int index);
	/** Get the total number of items. */
	public int size();
	/** Return an iterator over the collection of items. */
	public Iterator iterator();
	/** Return the collection of items as an array. */
	public ItemData[] toArray();
	/** return the index of the specified element. */
	public int indexOf(ItemData node);

	/** Add an item corresponding to the specified model element. */
	public ItemData addClassItem(ModelElement3 modelElement);
	/** Find the item corresponding to the specified source file. */
	public ItemData findByKey(SourceFile sourcefile);
	/** Find the item corresponding to the specified model element. */
	public ItemData contains(ModelElement3 modelElement);
	/** Find the item corresponding to the specified source file. */
	public ItemData containsKey(SourceFile sourcefile);
}
