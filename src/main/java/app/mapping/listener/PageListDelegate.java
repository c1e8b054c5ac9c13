package app.mapping.listener;

import java.util.Iterator;

/**
 * Forwards every call to a VectorPageList created in the constructor, so behaviour on null,
 * duplicates and empty lists is exactly that list's.
 */
public class PageListDelegate implements PageList {

	private PageList delegate;

	public PageListDelegate() {
		// The backing list is fixed here and never replaced, so there is no null delegate to guard
		// against.
		this.delegate = new VectorPageList();
	}

	
	/**
	 *  add page
	 * 
	 * @param page page
	 */
	public boolean add(Page page) {
		return this.delegate.add(page);
	}

	/**
	 *  remove page
	 * 
	 * @param page page
	 */
	public void remove(Page page) {
		this.delegate.remove(page);
	}

	/**
	 *  remove page at
	 * 
	 * @param index int
	 */
	public void removeAt(int index) {
		this.delegate.removeAt(index);
	}

	/**
	 *  size
	 * 
	 * @return size
	 */
	public int size() {
		return this.delegate.size();
	}

	/**
	 *  get page at index
	 * 
	 * @param index int
	 * @return page
	 */
	public Page get(int index) {
		return this.delegate.get(index);
	}

	/**
	 *  index of
	 * 
	 * @param page page
	 * @return if can find then index else -1
	 */
	public int indexOf(Page page) {
		return this.delegate.indexOf(page);
	}

	/**
	 *  iterator
	 * 
	 * @return iterator
	 */
	public Iterator iterator() {
		return this.delegate.iterator();
	}

	/**
	 *  is empty
	 * 
	 * @return boolean
	 */
	public boolean isEmpty() {
		return this.delegate.isEmpty();
	}

	/**
	 *  array
	 * 
	 * @return page[]
	 */
	public Page[] toArray() {
		return this.delegate.toArray();
	}

}
