/*
 * Keeps recently used PDF report entries in a stack with the newest on top, limited to five by
 * addRecentPdfReport. Readers get the entries through an array cache that a stale flag rebuilds on
 * demand. Adding or removing an entry edits the stack, sets the flag and fires a property change
 * under one of the two key constants. writeTo stores the entries oldest first under a
 * RecentPDFReport element, and readFrom appends them in document order so a round trip keeps the
 * order.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;
import java.util.Iterator;
import java.util.Stack;

public class RecentPdfReports extends XmlBoundBean
{
    public static final String RECENT_PDF_REPORT_ADDED_KEY =
        "RecentPDFReportAdded";
    public static final String RECENT_PDF_REPORT_REMOVED_KEY =
        "RecentPDFReportRemoved";
    // Moves an existing report to the top; otherwise drops the oldest entry once five are kept.
    public void addRecentPdfReport(String recentPdfReport)
    {
        // Example: with [r1, r2, r3], adding r1 yields [r2, r3, r1]; the entry moves to the top
        // and nothing is evicted.
        if (recentPdfReports.contains(recentPdfReport))
        {
            recentPdfReports.remove(recentPdfReport);
        } else
            if (recentPdfReports.size() == 5)
            {
                // Drops the bottom entry, the oldest. Eviction needs a size of exactly five, so a
                // stack grown past five by readFrom stays larger after further adds.
                recentPdfReports.remove(0);
            }
        recentPdfReports.push(recentPdfReport);
        recentPdfReportsStale = true;
        // The event is fired whether the report was new or only moved up.
        firePropertyChange(RECENT_PDF_REPORT_ADDED_KEY, null,
                recentPdfReport);
    }
    public void removeRecentPdfReport(String recentPdfReport)
    {
        // remove reports whether an equal entry was found; when it was not, nothing changes and
        // listeners are not notified.
        if (recentPdfReports.remove(recentPdfReport))
        {
            recentPdfReportsStale = true;
            firePropertyChange(RECENT_PDF_REPORT_REMOVED_KEY, recentPdfReport,
                    null);
        }
    }
    public boolean hasRecentPdfReport(String recentPdfReport)
    {
        updateRecentPdfReportArray();
        // The cache is refreshed here, but the answer comes straight from the stack.
        return recentPdfReports.contains(recentPdfReport);
    }
    public int getRecentPdfReportCount()
    {
        updateRecentPdfReportArray();
        return ( recentPdfReportArray == null ? 0
                : recentPdfReportArray.length );
    }
    public String[] getRecentPdfReports()
    {
        updateRecentPdfReportArray();
        // Hands back the cached array, not a copy, ordered oldest to newest; it stays the same
        // instance until an add, remove or load.
        return recentPdfReportArray;
    }
    // Rebuilds the cached array after the stack has changed.
    private void updateRecentPdfReportArray()
    {
        if (recentPdfReportsStale)
        {
            recentPdfReportsStale = false;
            recentPdfReportArray = new String[recentPdfReports.size()];
            // toArray fills the exactly sized array in stack index order, so index 0 is the oldest
            // report.
            recentPdfReports.toArray(recentPdfReportArray);
        }
    }
    private Stack recentPdfReports = new Stack();
    private String[] recentPdfReportArray = null;
    /**
     * True at construction so the first read produces an array, empty if nothing has been added
     * yet.
     */
    private boolean recentPdfReportsStale = true;
    @Override
    public void writeTo(XmlElement element)
    {
        XmlElement recentPdfReportsElement = element.createChild("RecentPDFReport");
        updateRecentPdfReportArray();
        String recentPdfReport = null;
        String[] recentPdfReports = recentPdfReportArray;
        int numRecentPdfReports = ( recentPdfReports == null ? 0
                : recentPdfReports.length );
        for ( int i = 0; i < numRecentPdfReports; ++i )
        {
            recentPdfReport = recentPdfReports[i];
            // Written in array order, oldest first, so readFrom rebuilds the same stack.
            recentPdfReportsElement.createChild("content").setAttribute("value", recentPdfReport);
        }
    }
    @Override
    public void readFrom(XmlElement element)
    {
        XmlElement recentPdfReportsElement =
            element.getChild("RecentPDFReport", 0);
        if (recentPdfReportsElement != null)
        {
            Iterator contentElements =
                recentPdfReportsElement.getChildren("content");
            if ( (contentElements != null) && (contentElements.hasNext()) )
            {
                XmlElement contentElement = null;
                String recentPdfReport = null;
                while (contentElements.hasNext())
                {
                    contentElement = (XmlElement)contentElements.next();
                    recentPdfReport = null;
                    if (contentElement != null)
                    {
                        recentPdfReport = contentElement.getAttribute("value",
                                (String)null);
                    }
                    // Appended on top of any entries already held; a null element or the null
                    // fallback from getAttribute stores null.
                    recentPdfReports.add(recentPdfReport);
                }
                // Left untouched when the element had no content children, since the stack did not
                // change.
                recentPdfReportsStale = true;
            }
        }
    }
}
