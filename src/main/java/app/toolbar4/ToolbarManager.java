/*
 * Abstract base for toolbar handling. Subclasses supply the editing, file and dialog actions for a
 * parent component. The class keeps a global instance and a shared ActionGroup2 in static fields,
 * and each manager owns an item list and at most one listener. Adding or removing an item updates
 * the list, then the item's parent link, then tells the listener, in that order.
 */
package app.toolbar4;

import java.awt.Component;
import java.io.File;
import java.util.Iterator;

public abstract class ToolbarManager {

	/** Global instance */
	protected static ToolbarManager instance;
	
	/**
	 * Static, so one group set is shared by all managers.
	 */
	private static ActionGroup2 m_Actions;
	
	public abstract void showDialog(String text, Component parent);
	
	public abstract void attach(Component parent);
	
	public abstract void detach(Component parent);
	
	public abstract void copy(Component parent);
	
	public abstract void paste(Component parent);
	
	public abstract void delete(Component parent);
	
	public abstract void selectAll(Component parent);
	
	public abstract void undo(Component parent);
	
	public abstract void redo(Component parent);
	
	public abstract void print(Component parent);
	
	public abstract void openFile(File file, Component parent);
	
	public abstract void save(Component parent);
	
	public static ActionGroup2 getActions() { return m_Actions; }

	public static void setActions(ActionGroup2 actions) { m_Actions = actions; } 
	
	/** Item list */
	private ToolbarItemList items = new ToolbarItemList();

	/** Change listener */
	private ToolbarListener listener;

	public void setListener(ToolbarListener listener) {
		// Replaces any earlier listener; null turns notifications off.
		this.listener = listener;
	}

	protected ToolbarManager() {
	}

	/**
	 * Returns the instance
	 */
	public static ToolbarManager getInstance() {
		return instance;
	}

	public void addItem(ToolbarItem item) {
		// A duplicate is refused by the list, yet its parent is still set and the listener is
		// still told; a null item makes setParent throw NullPointerException.
		items.add(item);
		item.setParent(this);

		if (listener != null) {
			listener.onItemAdded(this, item);
		}
	}

	public void removeItem(ToolbarItem item) {
		// The parent is cleared and the listener told even when the item was not in the list.
		items.remove(item);
		item.setParent(null);

		if (listener != null) {
			listener.onItemRemoved(this, item);
		}
	}

	public Iterator iterator() {
		return items.iterator();
	}

	public ToolbarItem[] toArray() {
		return items.toArray();
	}
}
