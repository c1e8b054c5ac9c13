/*
 * Implements ItemDataList by forwarding each call unchanged to a private ItemList and adds no
 * behavior of its own. All state, both the item vector and the dirty flag, lives in that delegate.
 * Results such as the null that addClassItem returns for a model already present therefore come
 * straight from ItemList.
 */
package app.talmeza;

import app.core.SourceFile;
import app.model.ModelElement3;

/**
 * Note: each time there is a change in the ItemDataList interface a method must be added
 * here also to transfer work to delegate object.
 * */
public class DelegatingItemList implements ItemDataList {
	/**
	 * Created eagerly and never replaced in this class, so each instance owns exactly one ItemList
	 * for its whole life.
	 */
	private ItemDataList delegate = new ItemList();

	public boolean getDirty() {
		return delegate.getDirty();
	}

	public void setDirty(boolean dirty) {
		delegate.setDirty(dirty);
	}

	public boolean addItem(ItemData item) {
		return delegate.addItem(item);
	}

	public boolean removeItem(ItemData item) {
		return delegate.removeItem(item);
	}

	public ItemData removeAt(int index) {
		return delegate.removeAt(index);
	}

	public ItemData removeByModel(ModelElement3 model) {
		return delegate.removeByModel(model);
	}

	public ItemData getItem(int index) {
		return delegate.getItem(index);
	}

	public int size() {
		return delegate.size();
	}

	public java.util.Iterator iterator() {
		return delegate.iterator();
	}

	public ItemData[] toArray() {
		return delegate.toArray();
	}

	public int indexOf(ItemData item) {
		return delegate.indexOf(item);
	}

	public ItemData addClassItem(ModelElement3 model) {
		return delegate.addClassItem(model);
	}

	public ItemData findByKey(SourceFile key) {
		return delegate.findByKey(key);
	}

	public ItemData contains(ModelElement3 model) {
		return delegate.contains(model);
	}

	public ItemData containsKey(SourceFile key) {
		return delegate.containsKey(key);
	}
}
