package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;
import java.util.Iterator;
import java.util.Stack;

/**
 * Keeps the five XMI files most recently exported to, newest last, and saves them as "content"
 * children of one XML element.
 */
public class RecentExportXmiList extends XmlBoundBean
{
    private Stack items = new Stack();
    private String[] itemArray = null;
    private boolean dirty = true;

    private static int maxSize = 5;
    public static final String addedEvent = "RecentExportXMIAdded";

    /**
     * A repeated entry moves to the top instead of being stored twice; when full, index 0 (the
     * oldest) is dropped first.
     */
    public void addPath(String s)
    {
        if (items.contains(s))
            items.remove(s);
        else if (items.size() == maxSize)
            items.remove(0);
        items.push(s);
        dirty = true;
        firePropertyChange(addedEvent, null, s);
    }

    /** Oldest first; the array is shared until the next change. */
    public String[] getPaths()
    {
        refreshItems();
        return itemArray;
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
        XmlElement el = xml.addChild("RecentExportXMI");
        refreshItems();
        for (int i = 0; i < itemArray.length; i++)
            el.addChild("content").setAttribute("value", itemArray[i]);
    }

    @Override
    public void readFrom(XmlElement xml)
    {
        XmlElement el = xml.getChild("RecentExportXMI", 0);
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
