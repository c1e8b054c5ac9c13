package app.preferences;

/**
 * Keeps the five .NET framework directories most recently used, newest last, and saves them as
 * "content" children of one XML element.
 */
public class RecentDotNetFrameworkDirectoryHistory extends RecentEntries
{
    public RecentDotNetFrameworkDirectoryHistory()
    {
        super("RecentDotNetFrameworkDirectory", null, null);
    }
}
