package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;
import java.util.Iterator;
import java.util.Stack;

/**
 * The five entries (paths, names, filters) most recently used for one purpose, newest last, saved
 * as "content" children of one XML element; each Recent... list of the preferences names its
 * element, its events and the names its callers use.
 */
abstract class RecentEntries extends XmlBoundBean
{
    private static final int maxSize = 5;

    private final String tag;
    private final String addedEvent;
    private final String removedEvent;
    private final Stack items = new Stack();
    private String[] itemArray = null;
    private boolean dirty = true;

    RecentEntries(String tag, String addedEvent, String removedEvent)
    {
        this.tag = tag;
        this.addedEvent = addedEvent;
        this.removedEvent = removedEvent;
    }

    /**
     * A repeated entry moves to the top instead of being stored twice; when full, index 0 (the
     * oldest) is dropped first.
     */
    protected void addEntry(String s)
    {
        if (items.contains(s))
            items.remove(s);
        else if (items.size() == maxSize)
            items.remove(0);
        items.push(s);
        dirty = true;
        firePropertyChange(addedEvent, null, s);
    }

    protected void removeEntry(String s)
    {
        if (items.remove(s)) {
            dirty = true;
            firePropertyChange(removedEvent, s, null);
        }
    }

    protected boolean containsEntry(String s)
    {
        return items.contains(s);
    }

    /** Oldest first; the array is shared until the next change. */
    protected String[] entries()
    {
        if (dirty) {
            dirty = false;
            itemArray = new String[items.size()];
            items.toArray(itemArray);
        }
        return itemArray;
    }

    @Override
    public void writeTo(XmlElement xml)
    {
        XmlElement el = xml.addChild(tag);
        String[] values = entries();
        for (int i = 0; i < values.length; i++)
            el.addChild("content").setAttribute("value", values[i]);
    }

    @Override
    public void readFrom(XmlElement xml)
    {
        XmlElement el = xml.getChild(tag, 0);
        if (el != null) {
            Iterator entries = el.getChildren("content");
            while (entries != null && entries.hasNext()) {
                XmlElement itemNode = (XmlElement) entries.next();
                // Appended to what is held, in document order, so the oldest stays first.
                items.add(itemNode.getAttribute("value", (String) null));
                dirty = true;
            }
        }
    }
}
