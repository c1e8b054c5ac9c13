package app.preferences;

/**
 * Keeps the five ArchiMate exchange files most recently exported to, newest last, and saves them
 * as "content" children of one XML element.
 */
public class RecentExportArchiMxHistory extends RecentEntries
{
    public static final String addedEvent = "RecentExportArchiMxAdded";

    public RecentExportArchiMxHistory()
    {
        super("RecentExportArchiMx", addedEvent, null);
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
