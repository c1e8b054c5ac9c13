package app.dependents;

/**
 * Ordered list of named values, accessed by index or by item.
 */
public interface ItemList
{

	int size();


	NamedValue get(int index);


	int indexOf(NamedValue item);


	boolean add(NamedValue item);


	void remove(NamedValue item);


	void removeAt(int index);

/**
	Removes all items from this list.
*/
	void clear();


	NamedValue[] toArray();

}
