package app.preferences;

/**
 * Keeps the five files most recently exported to, newest last, and saves them as "content"
 * children of one XML element.
 */
public class RecentExportVeldefenHistory extends RecentEntries
{
    public RecentExportVeldefenHistory()
    {
        super("RecentExportVELDEFEN", null, null);
    }
}
