package document.bit;

import java.util.Vector;

/**
 * This class represents a collection of items to be used by the document
 * generation process. This container is similar in functionality to a
 * vector and also has a current position for iterating.
 *
 */
public class ElementList{
	
	protected Vector items;
	private int position = 0;
	
	public ElementList(){
		items = new Vector();
	}
	
	public int size(){
		return(items.size());
	}
	
	
	public boolean contains(Object item){
		return(items.contains(item));
	}
	
	
	public Object itemAt(int index){
		try{
			return(items.get(index));
		}
		catch (Exception e){
			return(null);
		}
	}
	
	
	public Object first(){
		return(items.firstElement());
	}
	
	
	public Object last(){
		return(items.lastElement());
	}
	
	
	public Object[] asArray(){
		return(items.toArray());
	}
	
	
	/**
	 * True while the cursor has not yet reached the end; the cursor only moves back when rewind is
	 * called.
	 */
	public boolean hasMore(){
		if (items.size() > position){
			return(true);
		}
		
		return(false);
	}
	
	
	/**
	 * Advances the cursor; calling this past the end throws instead of returning null.
	 */
	public Object nextItem(){
		Object item = items.get(position);
		
		position++;
		
		return(item);
	}
	
	
	public void rewind(){
		position = 0;
	}
	
	
	public int indexOf(Object obj) {
		return items.indexOf(obj);
	}
	
	public int lastIndexOf(Object obj) {
		return items.lastIndexOf(obj);
	}
	
	public Object itemOrNull(int index) {
		try {
			return items.get(index);
		}
		catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * This uses the shared cursor, so it consumes items. Callers iterating afterwards need to call
	 * rewind first.
	 */
	public boolean containsNestedList(){
		while(hasMore()){
			Object nextItem = nextItem();
			if(nextItem instanceof ElementList){
				return true;
			}
		}	
		return false;
	}

	public boolean hasNext(){
		return hasMore();
	}

	public Object next(){
		return nextItem();
	}
}
