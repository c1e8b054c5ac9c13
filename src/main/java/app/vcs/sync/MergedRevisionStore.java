/*
 * Reads and writes, under an XML element, the revisions merged from each source project. The
 * inherited ranges map holds each project id's parsed revision list, and the inherited values map
 * holds its last merged revision. load fills both maps from MergedRevisionInfo children, and save
 * writes them back. putRevisions and putRevision pass straight through to the inherited putters.
 */
package app.vcs.sync;

import java.util.Iterator;
import java.util.List;

import app.model8.RangeSettings;
import app.xml.XmlElement;
import app.util.Logger;

public class MergedRevisionStore extends RangeSettings
{
    private static final String REVISIONS_TAG = "MergedRevisionInfos";
    private static final String ENTRY_TAG = "MergedRevisionInfo";
    private static final String FROM_PROJECT_ID_TAG = "fromProjectId";
    private static final String REVISION_TAG = "revision";
    private static final String LAST_MERGED_REVISION_TAG = "lastMergedRevision";

    public void load(XmlElement element)
    {
        // Any failure outside the number parse, for example a null element, is logged and ends the
        // loop; entries read before it stay in the maps.
        try
        {
            XmlElement elem = element.getChild(REVISIONS_TAG, 0);
            if(elem != null)
            {
                int count = elem.getChildCount(ENTRY_TAG);
                for(int i = 0; i < count; i++)
                {
                    XmlElement entry = elem.getChild(ENTRY_TAG, i);
                    String projectId = nullToEmpty(entry.getAttribute(FROM_PROJECT_ID_TAG));
                    String revision = entry.getAttribute(REVISION_TAG);
                    String lastMergedRevision = entry.getAttribute(LAST_MERGED_REVISION_TAG);
                    List value = parseRanges(revision);
                    // put replaces an earlier entry for the same id, so when an id appears twice
                    // the last entry read wins.
                    ranges.put(projectId, value);
                    // A missing or non-numeric lastMergedRevision only logs the
                    // NumberFormatException (Integer.parseInt throws it for null too). The ranges
                    // entry put just above stays, so a project can have ranges without a last
                    // merged value.
                    try
                    {
                        int int_value = Integer.parseInt(lastMergedRevision);
                        values.put(projectId, new Integer(int_value));
                    }
                    catch(NumberFormatException err)
                    {
                        Logger.error(err);
                    }
                }
            }
        }
        catch(Exception err)
        {
            Logger.error(err);
        }
    }

    public boolean save(XmlElement element, boolean mergeRanges)
    {
        // With no ranges at all, nothing is written, not even the wrapper element, and false tells
        // the caller so.
        if(ranges.isEmpty())
            return false;
        XmlElement rootElem = element.addChild(REVISIONS_TAG);
        Iterator iter = ranges.keySet().iterator();
        while(iter.hasNext())
        {
            String projectId = (String) iter.next();
            List revisionRanges = (List) ranges.get(projectId);
            // mergeRanges is handed to formatRangesWith, which decides how the list is rendered.
            String revision = formatRangesWith(revisionRanges, mergeRanges);
            Integer lastMerged = values.get(projectId);

            // A project whose range list is null or empty gets no entry, but the root element has
            // already been added and true is still returned.
            if((revisionRanges != null) && (revisionRanges.size() > 0))
            {
                XmlElement entry = rootElem.addChild(ENTRY_TAG);
                entry.setAttribute(FROM_PROJECT_ID_TAG, projectId);
                entry.setAttribute(REVISION_TAG, revision);
                // Only a positive last merged revision is written, so 0 or a negative value is
                // lost and a later load logs its absence.
                if(lastMerged != null && lastMerged.intValue() > 0)
                    entry.setAttribute(LAST_MERGED_REVISION_TAG, "" + lastMerged.intValue());
            }
        }
        return true;
    }

    /** The revisions merged from the project. */
    public void putRevisions(String projectId, int[] revisions)
    {
        putValues(projectId, revisions);
    }

    /** The last revision merged from the project. */
    public void putRevision(String projectId, int revision)
    {
        putValue(projectId, revision);
    }
}
