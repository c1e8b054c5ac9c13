package app.preferences;

/**
 * Keeps the five BPMN files most recently exported to, newest last, and saves them as "content"
 * children of one XML element.
 */
public class RecentExportBpmnHistory extends RecentEntries
{
    public static final String addedEvent = "RecentExportBPMNAdded";

    public RecentExportBpmnHistory()
    {
        super("RecentExportBPMN", addedEvent, null);
    }

    public void add(String s)
    {
        addEntry(s);
    }

    public String[] getItems()
    {
        return entries();
    }
}
