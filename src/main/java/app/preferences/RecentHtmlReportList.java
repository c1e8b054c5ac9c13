package app.preferences;

/**
 * Keeps the five HTML reports most recently generated, newest last, and saves them as "content"
 * children of one XML element.
 */
public class RecentHtmlReportList extends RecentEntries
{
    public RecentHtmlReportList()
    {
        super("RecentHTMLReport", null, null);
    }
}
