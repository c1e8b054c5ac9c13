/*
 * Keeps recently opened links in a stack, newest on top, which addRecentOpenLink caps at twenty.
 * Callers get the links as a cached array that is rebuilt only after the stack changes.
 * addRecentOpenLink and removeRecentOpenLink edit the stack, mark the cache stale and fire
 * property changes under the two key constants, and the read methods refresh the cache before
 * answering. writeTo saves the entries as content children of a RecentOpenLink element, and
 * readFrom appends them back in the same order.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;
import java.util.Iterator;
import java.util.Stack;

public class RecentOpenLinks extends XmlBoundBean
{
    public static final String RECENT_OPEN_LINK_ADDED_KEY = "RecentOpenLinkAdded";
    public static final String RECENT_OPEN_LINK_REMOVED_KEY = "RecentOpenLinkRemoved";
    // Moves an existing link to the top; otherwise drops the oldest entry once twenty are kept.
    public void addRecentOpenLink(String recentOpenLink)
    {
        // Example: with [a, b, c], adding b removes it and pushes it again, giving [a, c, b] with
        // the size unchanged.
        if (recentOpenLinks.contains(recentOpenLink))
        {
            recentOpenLinks.remove(recentOpenLink);
        } else
            if (recentOpenLinks.size() == 20)
            {
                // Index 0 is the bottom of the stack, which holds the oldest link. Only a size of
                // exactly twenty triggers this, so a longer list loaded by readFrom is not trimmed
                // here.
                recentOpenLinks.remove(0);
            }
        recentOpenLinks.push(recentOpenLink);
        recentOpenLinksStale = true;
        // Fired on every add, including when an existing link is only moved to the top.
        firePropertyChange(RECENT_OPEN_LINK_ADDED_KEY, null, recentOpenLink);
    }
    public void removeRecentOpenLink(String recentOpenLink)
    {
        // Stack.remove(Object) drops the first equal entry and returns false when there is none,
        // so an absent link marks nothing stale and fires no event.
        if (recentOpenLinks.remove(recentOpenLink))
        {
            recentOpenLinksStale = true;
            firePropertyChange(RECENT_OPEN_LINK_REMOVED_KEY, recentOpenLink,
                    null);
        }
    }
    public boolean hasRecentOpenLink(String recentOpenLink)
    {
        updateRecentOpenLinkArray();
        return recentOpenLinks.contains(recentOpenLink);
    }
    public int getRecentOpenLinkCount()
    {
        updateRecentOpenLinkArray();
        return ( recentOpenLinkArray == null ? 0
                : recentOpenLinkArray.length );
    }
    public String[] getRecentOpenLinks()
    {
        updateRecentOpenLinkArray();
        // Returns the cached array itself, oldest first and newest last; the same instance comes
        // back until the stack next changes.
        return recentOpenLinkArray;
    }
    // Rebuilds the cached array after the stack has changed.
    private void updateRecentOpenLinkArray()
    {
        if (recentOpenLinksStale)
        {
            recentOpenLinksStale = false;
            recentOpenLinkArray = new String[recentOpenLinks.size()];
            recentOpenLinks.toArray(recentOpenLinkArray);
        }
    }
    private Stack recentOpenLinks = new Stack();
    private String[] recentOpenLinkArray = null;
    /**
     * Starts true so the first read builds the array, which is empty when nothing has been added.
     */
    private boolean recentOpenLinksStale = true;
    @Override
    public void writeTo(XmlElement element)
    {
        XmlElement RecentOpenLinksElement = element.createChild("RecentOpenLink");
        updateRecentOpenLinkArray();
        String recentOpenLink = null;
        String[] recentOpenLinks = recentOpenLinkArray;
        int numRecentOpenLinks = ( recentOpenLinks == null ? 0
                : recentOpenLinks.length );
        for ( int i = 0; i < numRecentOpenLinks; ++i )
        {
            recentOpenLink = recentOpenLinks[i];
            // Entries are written oldest first, the same order in which readFrom appends them.
            RecentOpenLinksElement.createChild("content").setAttribute("value", recentOpenLink);
        }
    }
    @Override
    public void readFrom(XmlElement element)
    {
        XmlElement RecentOpenLinksElement = element.getChild("RecentOpenLink", 0);
        if (RecentOpenLinksElement != null)
        {
            Iterator contentElements = RecentOpenLinksElement.getChildren("content");
            if ( (contentElements != null) && (contentElements.hasNext()) )
            {
                XmlElement contentElement = null;
                String recentOpenLink = null;
                while (contentElements.hasNext())
                {
                    contentElement = (XmlElement)contentElements.next();
                    recentOpenLink = null;
                    if (contentElement != null)
                    {
                        recentOpenLink = contentElement.getAttribute("value",
                                (String)null);
                    }
                    // Appended after any entries already in the stack; a null element adds null,
                    // as does the null fallback passed to getAttribute.
                    recentOpenLinks.add(recentOpenLink);
                }
                // Only set when at least one content element was read, because otherwise the stack
                // is unchanged.
                recentOpenLinksStale = true;
            }
        }
    }
}
