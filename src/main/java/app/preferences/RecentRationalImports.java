package app.preferences;

/**
 * Keeps the five Rational model files most recently imported, newest last, and saves them as
 * "content" children of one XML element.
 */
public class RecentRationalImports extends RecentEntries
{
    public static final String addedEvent = "RecentImportRationalAdded";

    public RecentRationalImports()
    {
        super("RecentImportRational", addedEvent, null);
    }

    public void addPath(String s)
    {
        addEntry(s);
    }

    public String[] getPaths()
    {
        return entries();
    }
}
