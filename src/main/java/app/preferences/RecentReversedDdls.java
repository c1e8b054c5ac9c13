/*
 * Keeps a capped, newest-last Stack of strings plus two extra properties, a last selected database
 * string and a last reversed-DDL string array, and persists all three as XML. Stack changes set
 * dirty and fire events, and readers rebuild the cached array through refreshItems. writeTo puts
 * the list under RecentReversedDDL and the other two values as sibling elements of the same
 * parent. readFrom restores them by assigning the fields directly, so loading fires no
 * property-change events.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

public class RecentReversedDdls extends XmlBoundBean
{
    private Stack items = new Stack();
	private String [] itemArray = null;
	private boolean dirty = true;

	/**
	 * The cap here is 5, so the sixth distinct addItem evicts the oldest entry.
	 */
	private static int maxSize = 5;
	public static final String addedEvent = "RecentReversedDDLAdded";
	public static final String removedEvent = "RecentReversedDDLRemoved";
    public static final String lastSelectedDatabaseEvent = "LastSelectedDatabase";
    public static final String lastReversedDdlsEvent = "LastReversedDDLs";

	/**
	 * Starts as an empty string rather than null, and writeTo writes it on every call.
	 */
	private String lastSelectedDatabase = "";
    private String [] lastReversedDdls = null;

    public void addItem(String s)
	{
		// A repeated value moves to the end. A new value when 5 are held drops index 0 first,
		// keeping the size at 5.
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
        // The cached array itself is returned, so each call gives the same instance until a change
        // sets dirty.
        return this.itemArray;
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

    public void setLastSelectedDatabase(String value)
	{
        String old = this.lastSelectedDatabase;
        this.lastSelectedDatabase = value;
        // Listeners get the previous and the new value.
        this.firePropertyChange(this.lastSelectedDatabaseEvent, old, value);
  	}
    public String getLastSelectedDatabase()
	{
    	return(this.lastSelectedDatabase);
  	}
    public void setLastReversedDdls(String[] value)
	{
        String[] old = this.lastReversedDdls;
        // Keeps the caller's array reference as given; the event carries the old and the new
        // reference.
        this.lastReversedDdls = value;
        this.firePropertyChange(this.lastReversedDdlsEvent, old, value);
  	}
    public String[] getLastReversedDdls()
	{
    	return(this.lastReversedDdls);
  	}

    @Override
    public void writeTo(XmlElement xml)
	{
		String s;

        XmlElement el = xml.addChild("RecentReversedDDL");

		this.refreshItems();
        String [] items = this.itemArray;
		int c = (items == null ? 0 : items.length);

		for (int i = 0; i < c; i++) {
        	s = items[i];
			el.addChild("content").setAttribute("value", s);
			}

		// Written directly under xml, not inside RecentReversedDDL, on every call.
		s = this.getLastSelectedDatabase();
		xml.addChild("LastSelectedDatabase").setAttribute("value", s);

		String [] rddls = this.getLastReversedDdls();
		// The LastReversedDDLs element is written only when the array is non-null, so a null array
		// leaves no element and readFrom keeps its current value.
		if (rddls != null)
		{
            el = xml.addChild("LastReversedDDLs");
   			for(int i=0; i < rddls.length; i++)
			{
       			el.addChild("content").setAttribute("value", rddls[i]);
			}
		}
	}

    @Override
    public void readFrom(XmlElement xml)
	{
		XmlElement el = xml.getChild("RecentReversedDDL", 0);
		String s;
		if (el != null) {
			Iterator enumItems = el.getChildren("content");
			if (enumItems != null && enumItems.hasNext()) {
				XmlElement itemNode;
				while (enumItems.hasNext()) {
            				s = null;
					itemNode = (XmlElement) enumItems.next();
					if (itemNode != null)
						s = itemNode.getAttribute("value", (String)null);
					// Appended after existing entries, without addItem's cap or duplicate check.
					items.add(s);
					}
				dirty = true;
				}
			}

		// The current value serves as the default, so a missing element or attribute leaves
		// lastSelectedDatabase unchanged.
		s = this.getLastSelectedDatabase();
		el = xml.getChild("LastSelectedDatabase", 0);
		if (el != null)
		{
            s = el.getAttribute("value", s);
		}
        this.lastSelectedDatabase = s;

		el = xml.getChild("LastReversedDDLs", 0);
		// A present element always replaces the array, and one with no content children gives a
		// length-0 array.
		if (el != null) {
			ArrayList rddls = new ArrayList();
			Iterator enumItems = el.getChildren("content");
			if (enumItems != null && enumItems.hasNext()) {
				String d;
				XmlElement itemNode;
				while (enumItems.hasNext()) {
            				d = null;
					itemNode = (XmlElement) enumItems.next();
					if (itemNode != null)
						d = itemNode.getAttribute("value", (String)null);
					rddls.add(d);
					}
				}
            this.lastReversedDdls = new String[rddls.size()];

    		// Each list index is copied to the same array index, so despite the backward loop the
    		// order matches the document.
    		for(int i=(rddls.size() - 1); i >= 0; i--)
     		{
        		this.lastReversedDdls[i] = (String)rddls.get(i);
     		}
  		}
	}

}
