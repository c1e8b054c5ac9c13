/*
 * Keeps recently used project strings in a Stack, newest last and capped at maxSize, and saves or
 * loads them as XML through writeTo and readFrom. addItem and removeItem change the stack, set
 * dirty and fire property-change events. Every reader calls refreshItems first, so the cached
 * array is rebuilt only after a change.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;
import java.util.Iterator;
import java.util.Stack;

public class RecentProjects extends XmlBoundBean
{
    private Stack items = new Stack();
	private String [] itemArray = null;
	private boolean dirty = true;

	private static int maxSize = 10;
	public static final String addedEvent = "RecentProjectAdded";
	public static final String removedEvent = "RecentProjectRemoved";


    public void addItem(String s)
	{
		// A repeated value is moved to the end and the size stays the same. A new value at the cap
		// of 10 first drops index 0, the oldest, so after the 11th distinct add the size is still
		// 10.
		if (items.contains(s))
			items.remove(s);
		else
			if (items.size() == maxSize)
				items.remove(0);
		items.push(s);
		dirty = true;
        firePropertyChange(addedEvent, null, s);
	}

    public void removeItem(String s)
	{
		if (items.remove(s)) {
			dirty = true;
			firePropertyChange(removedEvent, s, null);
			}
	}

    public boolean containsItem(String s)
	{
        this.refreshItems();
		return items.contains(s);
	}

    public int count()
	{
		this.refreshItems();
		return (this.itemArray == null ? 0 : this.itemArray.length);
	}

    public String [] getItems()
	{
		this.refreshItems();
        // Returns the cached array itself, so each call gives the same instance until a change
        // sets dirty.
        return this.itemArray;
	}

    /** The paths, oldest first, as getItems gives them. */
    public String [] getPaths()
	{
		return getItems();
	}

	// Rebuilds the cached array after the stack has changed
	private void refreshItems()
	{
    	if (dirty) {
        	dirty = false;
	    	itemArray = new String[items.size()];
        	items.toArray(itemArray);
        }
    }


    @Override
    public void writeTo(XmlElement xml)
	{
        XmlElement el = xml.addChild("RecentProject");

		this.refreshItems();
        String [] items = this.itemArray;
		int c = (items == null ? 0 : items.length);
		String s;
		for (int i = 0; i < c; i++) {
        	s = items[i];
			el.addChild("content").setAttribute("value", s);
			}
	}

    @Override
    public void readFrom(XmlElement xml)
	{
		XmlElement el = xml.getChild("RecentProject", 0);
		if (el != null) {
			Iterator enumItems = el.getChildren("content");
			if (enumItems != null && enumItems.hasNext()) {
				String s;
				XmlElement itemNode;
				while (enumItems.hasNext()) {
            				s = null;
					itemNode = (XmlElement) enumItems.next();
					if (itemNode != null)
						s = itemNode.getAttribute("value", (String)null);
					// Entries are appended after any already held, in document order, without
					// addItem's cap or duplicate check; a null node adds a null entry.
					items.add(s);
					}
				dirty = true;
				}
			}
	}

}
