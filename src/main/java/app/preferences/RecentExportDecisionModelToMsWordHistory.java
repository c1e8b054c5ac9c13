package app.preferences;

/**
 * Keeps the five Word documents decision models were most recently exported to, newest last, and
 * saves them as "content" children of one XML element.
 */
public class RecentExportDecisionModelToMsWordHistory extends RecentEntries
{
    public static final String addedEvent = "RecentExportDecisionModelToMSWordAdded";
    public static final String removedEvent = "RecentExportDecisionModelToMSWordRemoved";

    public RecentExportDecisionModelToMsWordHistory()
    {
        super("RecentExportDecisionModelToMSWord", addedEvent, removedEvent);
    }

    public void add(String s)
    {
        addEntry(s);
    }

    public void remove(String s)
    {
        removeEntry(s);
    }

    public boolean contains(String s)
    {
        return containsEntry(s);
    }

    public String[] getItems()
    {
        return entries();
    }
}
