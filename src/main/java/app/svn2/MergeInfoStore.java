/*
 * Holds, for each source URL, a list of merged revisions in revisionsByKey and a last-merged
 * revision number in flagsByKey, both inherited from RevisionMap, and converts them to and from a
 * MergedRevisionInfos XML document. runSelfTest replaces both maps with what the XML holds.
 * buildXml writes one MergedRevisionInfo element per URL whose revision list is non-empty. The
 * revision text format is handled by the inherited parseRevisionString and formatRevisions.
 */
package app.svn2;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.checkin.serial.RevisionMap;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.util.Logger;

/**
 * Bean for the url:revision pairs of the merge info.
 */
public class MergeInfoStore extends RevisionMap {
	private static final String TAG_MERGED_INFOS = "MergedRevisionInfos";
	private static final String TAG_MERGED_INFO = "MergedRevisionInfo";
	private static final String ATTR_FROM_URL = "fromURL";
	private static final String ATTR_REVISION = "revision";
	private static final String ATTR_LAST_MERGED = "lastMergedRevision";

    /**
     * Parses the merge info XML into revisionsByKey and flagsByKey.
     * @param xml String the merge info XML
     */
    public void runSelfTest(String xml) {

        // Both maps are cleared first, so null or blank XML leaves the store empty rather than
        // keeping earlier entries.
        revisionsByKey.clear();
        flagsByKey.clear();
        if (xml == null || xml.trim().equals("")) {
            return;
        }

        try {
            XmlDocument2 d = new XmlDocument2();
            d = d.parse(xml);
            XmlElement root = d.getRootElement();

            // Only MergedRevisionInfo children of the root are read; the root's own tag name is
            // not checked.
            int lSize = root.countChildren(TAG_MERGED_INFO);
            for (int i = 0; i < lSize; i++) {
                XmlElement child = root.getChild(TAG_MERGED_INFO, i);

                String fromUrl = child.getAttribute(ATTR_FROM_URL);
                String revsionString = child.getAttribute(ATTR_REVISION);
                String deviceString = child.getAttribute(ATTR_LAST_MERGED);
                // The revision list is stored before the last-merged number is parsed, so an entry
                // whose lastMergedRevision is not numeric still keeps its revisions and only lacks
                // the flag.
                revisionsByKey.put(fromUrl, parseRevisionString(revsionString) );
                try {
                    int i1 = Integer.parseInt(deviceString);
                    flagsByKey.put(fromUrl, new Integer(i1));
                } catch (NumberFormatException e) {
                    Logger.info(e);
                }
            }
        } catch (Exception e) {
            // Any other parse failure is logged and stops reading; entries read before it stay in
            // the maps.
            Logger.info(e);
        }
    }

    /**
     * Not to be confused with toString().
     */
    public String toXml() {
        return buildXml(false);
    }

    /**
     * Builds the merge info XML, or null if there is nothing to store.
     * @param shrink passed on to formatRevisions
     * @return String
     */
    public String buildXml(boolean shrink) {
        // Null is returned only when both maps are empty; a store whose lists are all empty still
        // yields an empty MergedRevisionInfos element.
        if (revisionsByKey.isEmpty() && flagsByKey.isEmpty()) {
            return null;
        }

        XmlDocument2 lDoc = new XmlDocument2();
        XmlElement lRoot = lDoc.createRoot();
        lRoot = lRoot.addChild(TAG_MERGED_INFOS);

        // Iteration covers revisionsByKey only, so a last-merged number whose URL has no revision
        // list is never written.
        Set lKeys = revisionsByKey.keySet();
        Iterator lIt = lKeys.iterator();
        Integer lLastMerged;
        while (lIt.hasNext()) {
            String lFromUrl = (String) lIt.next();
            List lVersions = (List) revisionsByKey.get(lFromUrl);
            String lVersionsString = formatRevisions(lVersions, shrink);
            lLastMerged = (Integer) flagsByKey.get(lFromUrl);
            // sources without merged revisions are not written
            if (lVersions == null || lVersions.size() <= 0 )
            {
                continue;
            }
            XmlElement lInfos = lRoot.addChild(TAG_MERGED_INFO);
            lInfos.setAttribute(ATTR_FROM_URL, lFromUrl);
            lInfos.setAttribute(ATTR_REVISION, lVersionsString);
            // Zero or less counts as unset and the attribute is left out: 0 writes nothing, while
            // 42 writes lastMergedRevision="42".
            if (lLastMerged != null && lLastMerged.intValue() > 0) {
                lInfos.setAttribute(ATTR_LAST_MERGED, ""+lLastMerged.intValue());
            }
        }
        return lDoc.toXmlString();
    }


}
