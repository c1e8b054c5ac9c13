package app.preferences;

/**
 * Keeps the five XMI files most recently exported to, newest last, and saves them as "content"
 * children of one XML element.
 */
public class RecentExportXmiList extends RecentEntries
{
    public static final String addedEvent = "RecentExportXMIAdded";

    public RecentExportXmiList()
    {
        super("RecentExportXMI", addedEvent, null);
    }

    public void addPath(String s)
    {
        addEntry(s);
    }

    public String[] getPaths()
    {
        return entries();
    }
}
