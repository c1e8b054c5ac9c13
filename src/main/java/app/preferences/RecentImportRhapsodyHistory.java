package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;
import java.util.Iterator;
import java.util.Stack;

/**
 * Keeps track of the 5 most recently imported Telelogic Rhapsody files.
 * It maintains a stack of string representing the files.
 */
public class RecentImportRhapsodyHistory extends XmlBoundBean
{
	//##############################################################	
	public static final String ADDED_EVENT = "RecentImportTelelogicRhapsodyAdded";
    /**
     * Listeners get ADDED_EVENT with the new name as the new value, and REMOVED_EVENT with the
     * removed name as the old value.
     */
    public static final String REMOVED_EVENT = "RecentImportTelelogicRhapsodyRemoved";
	//##############################################################
   
    /**
     * The underlying stack. We don't want direct access to it, thus we
     * keep it private.
     */
    private Stack items;
 
    /**
     * A snapshot used for external stack representation.
     */
    private String[] snapshot;
   
    /**
     * Flag signalling that we need to refresh our snapshot.
     */
    private boolean stale;

	//##############################################################

    /**
     * Creates a new recent Rhapsody history.
     */
    public RecentImportRhapsodyHistory()
    {
        super();
        // Entries are kept oldest first. push adds at the end, so the newest entry is last and
        // index 0 is the oldest.
        this.items = new Stack();
        this.snapshot = null;
        // Starting stale makes the first refresh build an empty array, so size() reports 0 and
        // getItems() returns a zero-length array rather than null.
        this.stale = true;
    }

	//##############################################################

    /**
     * Adds a name to the stack.
     *  
     * @param name A string, representing the name to add to the stack.
     */
    public void add(String name) {
		
        // clear it if it's already here.
        if (this.items.contains(name)) {
            // A repeated name is taken out here and pushed again below. It moves to the top
            // without growing the stack, so nothing is evicted.
            this.items.remove(name);
		}
		else {
			// remove an entry if we've hit the limit.
	        if (this.items.size()==5) {
	            // Drops the oldest entry before the push, keeping at most 5. For example,
	            // [a,b,c,d,e] plus f gives [b,c,d,e,f].
	            this.items.remove(0);
		    }
		}
		
        // push it up the stack.
        this.items.push(name);
		
        // mark snapshot as stale.
        this.stale = true;
		
        // fire event
        this.firePropertyChange(ADDED_EVENT, null, name);
    }
   
    /**
     * Removes from the stack the given name.
     */
    public void remove(String name) {
        // remove it.
        if (this.items.remove(name)) {
			
            // make the snapshot stale.
            this.stale = true;
			
            // fire the event.
            this.firePropertyChange(REMOVED_EVENT, name, null);
        }
    }
   
    /**
     * Tells if the history contains a given name.
     *  
     * @param name A string.
     * @return <tt>true</tt> if the given name is in the history, <tt>false</tt>
     * otherwise.
     */
    public boolean contains(String name) {
        // no questions asked, refresh the snapshot.
        refresh();
   
        // check if it contains it.
        return this.items.contains(name);			
    }
   
    /**
     * Returns the number of elements in the history.
     *  
     * @return An int.
     */
    public int size() {
        // no questions asked, refresh the snapshot.
        refresh();
   
        // return the size.
        return (this.snapshot == null) ? 0 : this.snapshot.length;
    }

    /**
     * Returns an array with the elements of the history.
     *  
     * @return A <tt>String[]</tt>.
     */
    public String[] getItems() {
        // no questions asked, refresh the snapshot.
        refresh();
   
        // return it.
        return this.snapshot;
    }

    /** The files imported last, oldest first (the import dialog offers them, the newest selected). */
    public String[] getLastPath() {
        return getItems();
    }

    /** Records the file imported last; see add. */
    public void setLastPath(String path) {
        add(path);
    }

    /**
     * Updates the snapshot of the stack, if necessary.
     */
    private void refresh() {
        // The flag is cleared before the rebuild, and the array stays as it is until the next
        // change marks it stale.
        if (this.stale) {
            this.stale = false;
            // The snapshot keeps the stack order, so the oldest entry comes first.
            this.snapshot = new String[this.items.size()];
            this.items.toArray(this.snapshot);
        }
    }

	//##############################################################   
    
	@Override
	public void writeTo(XmlElement wt)
	{
		// All entries are written under this one element, and readFrom looks for the same tag
		// name.
		XmlElement element = wt.addChild("RecentImportTelelogicRhapsody");
		
		refresh();
		
		String[]	items = snapshot;
		int			item_count = (items==null ? 0 : items.length);
		
		// Entries are written oldest first, so reading them back in document order rebuilds the
		// same stack order.
		for (int item_index=0; item_index<item_count; ++item_index)
		{
			String		item = items[item_index];
			XmlElement	stack_entry_element = element.addChild("content");
		
			stack_entry_element.setAttribute("value", item);
		}
	}
	
	@Override
	public void readFrom(XmlElement re)
	{
		// A missing element leaves the current history untouched.
		XmlElement	element = re.getChild("RecentImportTelelogicRhapsody", 0);
		
		if (element != null)
		{
			Iterator  entries = element.getChildren("content");
			
			// With no content children, the stale flag is left alone.
			if (entries != null && entries.hasNext())
			{
				while (entries.hasNext())
				{
					// An entry without a value attribute is added as null.
					String		item = null;
					XmlElement	value = (XmlElement)entries.next();
				
					if (value != null)
						item = value.getAttribute("value", (String) null);
					
					items.add(item);
				}
				// Marks the snapshot for a rebuild. No added events are fired for the loaded
				// entries.
				this.stale = true;
			}
		}
	}
}
