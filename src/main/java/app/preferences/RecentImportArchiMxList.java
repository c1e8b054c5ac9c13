package app.preferences;

/**
 * Keeps the five ArchiMate exchange files most recently imported, newest last, and saves them as
 * "content" children of one XML element.
 */
public class RecentImportArchiMxList extends RecentEntries
{
    public static final String addedEvent = "RecentImportArchiMxAdded";

    public RecentImportArchiMxList()
    {
        super("RecentImportArchiMx", addedEvent, null);
    }

    public void add(String s)
    {
        addEntry(s);
    }

    public String[] getEntries()
    {
        return entries();
    }
}
