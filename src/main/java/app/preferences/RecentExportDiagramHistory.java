package app.preferences;

/**
 * Keeps the five files diagrams were most recently exported to, newest last, and saves them as
 * "content" children of one XML element.
 */
public class RecentExportDiagramHistory extends RecentEntries
{
    public RecentExportDiagramHistory()
    {
        super("RecentExportDiagram", null, null);
    }
}
