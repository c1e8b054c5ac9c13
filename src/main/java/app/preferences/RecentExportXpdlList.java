package app.preferences;

/**
 * Keeps the five XPDL files most recently exported to, newest last, and saves them as "content"
 * children of one XML element.
 */
public class RecentExportXpdlList extends RecentEntries
{
    public RecentExportXpdlList()
    {
        super("RecentExportXPDL", null, null);
    }

    /** The paths, oldest first. */
    public String[] getPaths()
    {
        return entries();
    }

    public void addPath(String path)
    {
        addEntry(path);
    }
}
