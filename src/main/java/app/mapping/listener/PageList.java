package app.mapping.listener;

import java.util.Iterator;

/**
 * Ordered list of pages; the implementations shown skip null and duplicate pages on add, and
 * queries on an empty list return 0, -1 or null.
 */
public interface PageList {

	/**
	 *  add page
	 * 
	 * @param page page
	 */
	public boolean add(Page page);

	/**
	 *  remove page
	 * 
	 * @param page page
	 */
	public void remove(Page page);

	/**
	 *  remove page at
	 * 
	 * @param index int
	 */
	public void removeAt(int index);

	/**
	 *  size
	 * 
	 * @return size
	 */
	public int size();

	/**
	 *  get page at index
	 * 
	 * @param index int
	 * @return page
	 */
	public Page get(int index);

	/**
	 *  index of
	 * 
	 * @param page page
	 * @return if can find then index else -1
	 */
	public int indexOf(Page page);

	/**
	 *  iterator
	 * 
	 * @return iterator
	 */
	public Iterator iterator();

	/**
	 *  is empty
	 * 
	 * @return boolean
	 */
	public boolean isEmpty();

	/**
	 *  array
	 * 
	 * @return page[]
	 */
	public Page[] toArray();

}
