package app.preferences;

/**
 * Keeps the five output paths of the most recent database generations, newest last, and saves
 * them as "content" children of one XML element.
 */
public class RecentDatabaseOutputPathList extends RecentEntries
{
    public RecentDatabaseOutputPathList()
    {
        super("RecentGenerateDatabaseOutputPath", null, null);
    }
}
