package app.preferences;

/**
 * Keeps the five .NET database drivers most recently used, newest last, and saves them as
 * "content" children of one XML element.
 */
public class RecentDotNetDriverHistory extends RecentEntries
{
    public RecentDotNetDriverHistory()
    {
        super("RecentDotNETDriver", null, null);
    }
}
