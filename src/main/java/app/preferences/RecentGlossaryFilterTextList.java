package app.preferences;

/**
 * Keeps the five filter texts most recently used in the glossary grid, newest last, and saves
 * them as "content" children of one XML element.
 */
public class RecentGlossaryFilterTextList extends RecentEntries
{
    public RecentGlossaryFilterTextList()
    {
        super("RecentGlossaryGridFilterText", null, null);
    }
}
