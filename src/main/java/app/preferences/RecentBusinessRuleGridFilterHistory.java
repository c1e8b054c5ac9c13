package app.preferences;

/**
 * Keeps the five filter texts most recently used in the business rule grid, newest last, and
 * saves them as "content" children of one XML element.
 */
public class RecentBusinessRuleGridFilterHistory extends RecentEntries
{
    public RecentBusinessRuleGridFilterHistory()
    {
        super("RecentBusinessRuleGridFilterText", null, null);
    }
}
