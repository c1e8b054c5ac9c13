package app.preferences;

/**
 * Keeps the five source paths most recently synchronized, newest last, and saves them as
 * "content" children of one XML element.
 */
public class RecentCodeSyncHistory extends RecentEntries
{
    public RecentCodeSyncHistory()
    {
        super("RecentCodeSync", null, null);
    }
}
