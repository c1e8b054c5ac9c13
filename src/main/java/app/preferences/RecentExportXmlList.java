package app.preferences;

/**
 * Keeps the five XML files most recently exported to, newest last, and saves them as "content"
 * children of one XML element.
 */
public class RecentExportXmlList extends RecentEntries
{
    public RecentExportXmlList()
    {
        super("RecentExportXML", null, null);
    }
}
