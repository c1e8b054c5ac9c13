package app.preferences;

/**
 * Keeps the five filter labels most recently used in the glossary grid, newest last, and saves
 * them as "content" children of one XML element.
 */
public class RecentGlossaryFilterLabelList extends RecentEntries
{
    public RecentGlossaryFilterLabelList()
    {
        super("RecentGlossaryGridFilterLabel", null, null);
    }
}
