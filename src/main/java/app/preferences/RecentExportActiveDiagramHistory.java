package app.preferences;

/**
 * Keeps the five files the active diagram was most recently exported to, newest last, and saves
 * them as "content" children of one XML element.
 */
public class RecentExportActiveDiagramHistory extends RecentEntries
{
    public RecentExportActiveDiagramHistory()
    {
        super("RecentExportActiveDiagram", null, null);
    }
}
