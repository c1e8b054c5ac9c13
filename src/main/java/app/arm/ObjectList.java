/*
 * Keeps an insertion-ordered, set-like list of objects over a Vector: addItem ignores null and
 * anything already present by equals, removeItem ignores null, and the rest pass straight through
 * to the Vector.
 */
package app.arm;

import java.util.Vector;

public class ObjectList{
	private Vector items = null;
	public ObjectList(){
		super();
		items = new Vector();
	}
	public void addItem(Object _item){
		if(_item == null || items.contains(_item)){
			return;
		}
		items.add(_item);
	}
	public void removeItem(Object _item){
		if(_item == null){
			return;
		}
		items.remove(_item);
	}
	public int size(){
		return items.size();
	}
	public Object[] toArray(){
		return items.toArray();
	}
	public boolean contains(Object _item){
		return items.contains(_item);
	}
	public void clear(){
		items.clear();
	}
}
