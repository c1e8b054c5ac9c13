package app.preferences;

/**
 * Keeps the five glossary grid row counts most recently used, newest last, and saves them as
 * "content" children of one XML element.
 */
public class RecentGlossaryRowsList extends RecentEntries
{
    public RecentGlossaryRowsList()
    {
        super("RecentGlossaryGridRows", null, null);
    }
}
