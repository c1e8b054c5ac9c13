package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;
import java.util.Iterator;
import java.util.Stack;

/**
 * Keeps the five glossary grid row counts most recently used, newest last, and saves them as
 * "content" children of one XML element.
 */
public class RecentGlossaryRowsList extends XmlBoundBean
{
    private Stack items = new Stack();
    private String[] itemArray = null;
    private boolean dirty = true;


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
        XmlElement el = xml.addChild("RecentGlossaryGridRows");
        refreshItems();
        for (int i = 0; i < itemArray.length; i++)
            el.addChild("content").setAttribute("value", itemArray[i]);
    }

    @Override
    public void readFrom(XmlElement xml)
    {
        XmlElement el = xml.getChild("RecentGlossaryGridRows", 0);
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
