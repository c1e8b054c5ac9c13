/*
 * Ordered list of the window menu items currently shown in the window menu, with a cap of ten that
 * callers check through isFull().
 */
package app.window.menu;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WindowHistory {
	private int maxSize = 10;
	private List items;

	public WindowHistory() {
		items = new ArrayList();
	}

	/**
	 * No cap check happens here; callers test isFull() first and drop an entry themselves.
	 */
	public void add(WindowMenuItem item) {
		items.add(item);
	}

	public void remove(WindowMenuItem item) {
		items.remove(item);
	}

	public WindowMenuItem get(int i){
		return (WindowMenuItem) items.get(i);
	}

	public WindowMenuItem getLast() {
		// Throws IndexOutOfBoundsException when the history is empty.
		return (WindowMenuItem) items.get(items.size()-1);
	}

	public boolean contains(WindowMenuItem item) {
		return items.contains(item);
	}

	public int size() {
		return items.size();
	}

	public Iterator iterator() {
		return items.iterator();
	}

	public boolean isFull(){
		return (items.size()>=maxSize);
	}
	public List getItems(){
		// Returns the live list, not a copy.
		return items;
	}
}
