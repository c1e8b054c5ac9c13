package app.preferences;

/**
 * Keeps the five Word documents most recently exported to, newest last, and saves them as
 * "content" children of one XML element.
 */
public class RecentExportDordaRioFromMsWordHistory extends RecentEntries
{
    public static final String addedEvent = "RecentExportDordaRioFromMSWordAdded";

    public RecentExportDordaRioFromMsWordHistory()
    {
        super("RecentExportDordaRioFromMSWord", addedEvent, null);
    }

    public void add(String s)
    {
        addEntry(s);
    }

    public int size()
    {
        return entries().length;
    }

    public String[] getItems()
    {
        return entries();
    }
}
