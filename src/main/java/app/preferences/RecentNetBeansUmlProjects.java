/*
 * Keeps a recent-use list of strings for the RecentImportNetBeansUMLProject element, ordered
 * oldest to newest in a Stack, with a cached array rebuilt lazily behind a dirty flag. add and
 * remove change the stack and fire addedKey or removedKey; addPath and getPaths are further names
 * for add and getItems. Readers refresh the cache before answering. writeTo saves the cached
 * entries as "content" children in order, and readFrom appends them back.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;
import java.util.Iterator;
import java.util.Stack;

public class RecentNetBeansUmlProjects extends XmlBoundBean {

    public static final String addedKey = "RecentImportNetBeansUMLProjectAdded";
    public static final String removedKey = "RecentImportNetBeansUMLProjectRemoved";

    /**
     * The first element is the oldest, the one add drops at capacity; the last is the newest.
     */
    private Stack recentItems = new Stack();
    
    private String[] itemArray = null;
    
    /**
     * True from construction so the first refresh yields an empty array, not null.
     */
    private boolean dirty = true;

    public RecentNetBeansUmlProjects() {
        super();
    }
    
    public int size() {
        refreshCache();
        return (this.itemArray == null ? 0 : itemArray.length);
    }
    
    public void add(String s) {
        // an existing entry moves to the top; otherwise the oldest is dropped once five are held
        if (this.recentItems.contains(s)) {
            this.recentItems.remove(s);
        } else {
            if (this.recentItems.size() == 5) {
                this.recentItems.remove(0);
            }
        }
        // Example: holding U, V, W, add("U") leaves V, W, U; holding five, a new string first
        // removes index 0.
        this.recentItems.push(s);
        this.dirty = true;
        firePropertyChange(addedKey, null, s);
    }
    
    /**
     * Plain alias of add, with the same reordering and addedKey event.
     */
    public void addPath(String s) {
        add(s);
    }

    /**
     * No event and no cache change when the string is not held.
     */
    public void remove(String s) {
        if (this.recentItems.remove(s)) {
            this.dirty = true;
            firePropertyChange(removedKey, s, null);
        }
    }
    
    /**
     * Decided on the stack; the refresh is not needed for the answer.
     */
    public boolean contains(String s) {
        refreshCache();
        return this.recentItems.contains(s);
    }
    
    public String[] getItems() {
        refreshCache();
        return this.itemArray;
    }

    /**
     * Returns exactly what getItems returns, the shared cached array.
     */
    public String[] getPaths() {
        return getItems();
    }

    /**
     * Skips the copy while clean, so callers share one array instance until the next change.
     */
    private void refreshCache() {
        if (this.dirty) {
            this.dirty = false;
            this.itemArray = new String[this.recentItems.size()];
            this.recentItems.toArray(this.itemArray);
        }
    }
    
    @Override
    public void writeTo(XmlElement element) {
    	String v = null;
            
        // Written even if no entries exist, giving an empty wrapper element.
        XmlElement e = element.addElement("RecentImportNetBeansUMLProject");
    
        refreshCache();
        int s = this.itemArray == null ? 0 : this.itemArray.length;
        for (int i = 0; i < s; i++) {
            v = this.itemArray[i];
            XmlElement content = e.addElement("content");
            content.setAttribute("value", v);
        }
    }
    
    /**
     * Appends stored values after any existing entries, with none of add's reordering or size
     * handling and no addedKey event. A content child without a value attribute yields the null
     * fallback.
     */
    @Override
    public void readFrom(XmlElement element) {
        XmlElement e = element.getElement("RecentImportNetBeansUMLProject", 0);
        if (e != null) {
            String v = null;
            Iterator i = e.getElements("content");
            if (i != null && i.hasNext()) {
                while (i.hasNext()) {
                    e = (XmlElement) i.next();
                    v = null;
                    if (e != null) {
                        v = e.getAttribute("value", (String) null);
                    }
                    this.recentItems.add(v);
                }
                // Only set after at least one content child was appended.
                this.dirty = true;
            }
        }
    }

}
