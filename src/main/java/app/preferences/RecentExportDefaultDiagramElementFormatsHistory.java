package app.preferences;

/**
 * Keeps the five files the default diagram element formats were most recently exported to, newest
 * last, and saves them as "content" children of one XML element.
 */
public class RecentExportDefaultDiagramElementFormatsHistory extends RecentEntries
{
    public RecentExportDefaultDiagramElementFormatsHistory()
    {
        super("RecentExportDefaultDiagramElementFormats", null, null);
    }
}
