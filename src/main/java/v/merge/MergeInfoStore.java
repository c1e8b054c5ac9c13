/*
 * Reads and writes an XML file that records, per source branch, the revision ranges merged from it
 * and its last merged revision. load fills the inherited ranges and values maps, the accessors
 * read and update them, and save writes them back.
 */
package v.merge;

import java.io.File;
import java.util.List;

import app.model8.RangeSettings;
import app.util.Logger;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class MergeInfoStore extends RangeSettings {
    /*
     <MergedRevisionInfos>
       <MergedRevisionInfo fromBranch='...' revision='...' lastMergedRevision='...'/>
     </MergedRevisionInfos>
    */


    private static final String TAG_INFOS = "MergedRevisionInfos";
    private static final String TAG_INFO = "MergedRevisionInfo";
    private static final String ATTR_FROM_BRANCH = "fromBranch";
    private static final String ATTR_REVISION = "revision";
    private static final String ATTR_LAST_MERGED = "lastMergedRevision";

    public void load(File file) {
        // A null or missing file leaves both maps as they were.
        if(file == null || !file.exists()) return;

        try {
            XmlDocument merges = new XmlDocument2().parse(file);
            if(merges != null) {
                XmlElement mergedRevisions = merges.getRoot();
                int count = mergedRevisions.countChildren(TAG_INFO);
                for(int i = 0; i < count; ++i) {
                    XmlElement info = mergedRevisions.getChild(TAG_INFO, i);

                    // A missing fromBranch attribute is turned into a key by nullToEmpty before it
                    // is used.
                    String fromBranch = nullToEmpty(info.getAttribute(ATTR_FROM_BRANCH));
                    String revision = info.getAttribute(ATTR_REVISION);
                    String lastRevision = info.getAttribute(ATTR_LAST_MERGED);
                    // Entries are keyed by branch, so a later element with the same fromBranch
                    // replaces the earlier one.
                    ranges.put(fromBranch, parseRanges(revision));

                    // A missing or non-numeric lastMergedRevision only logs the error.
                    // Integer.parseInt throws NumberFormatException on null too, so the branch
                    // keeps its ranges but gets no last-revision value.
                    try {
                        int i1 = Integer.parseInt(lastRevision);
                        values.put(fromBranch, new Integer(i1));
                    } catch(NumberFormatException e) {
                        Logger.error(e);
                    }
                }
            }
        } catch(Exception e) {
            // Any other parse failure is logged, and the entries already read stay in the maps.
            Logger.error(e);
        }
    }

    /** The last merged revision recorded for the branch, 0 when none. */
    public int getLatestRevision(String branch) {
        return getValue(branch);
    }

    public int getRevision(String branch) {
        return getValue(branch);
    }

    public void setRevision(String branch, int lastMergedRevision) {
        putValue(branch, lastMergedRevision);
    }

    /** The revisions merged from the branch, null when none. */
    public int[] getMergedRevisions(String branch) {
        return getValues(branch);
    }

    public void setMergedRevisions(String branch, int[] revisions) {
        putValues(branch, revisions);
    }

    public boolean save(File file, boolean compact) {
        // With no ranges nothing is written, the file is left untouched, and the method returns
        // false.
        if(ranges.isEmpty()) return false;
        XmlDocument2 options = new XmlDocument2();
        XmlElement element = options.createRoot().addChild(TAG_INFOS);
        for(String fromBranch : ranges.keySet()) {
            List list = ranges.get(fromBranch);
            String revision = formatRangesWith(list, compact);
            Integer last = values.get(fromBranch);

            // Branches whose range list is null or empty are skipped, so their last-revision value
            // is not saved either.
            if(list != null && list.size() > 0) {
                XmlElement child = element.addChild(TAG_INFO);
                child.setAttribute(ATTR_FROM_BRANCH, fromBranch);
                child.setAttribute(ATTR_REVISION, revision);
                // The attribute is written only for a positive value. When the file is loaded
                // again, its absence is logged and skipped.
                if(last!= null && last.intValue() > 0)
                    child.setAttribute(ATTR_LAST_MERGED, "" + last.intValue());
            }
        }
        return options.save(file);
    }
}
