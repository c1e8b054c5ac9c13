/*
 * Reads and writes the MergedRevisionInfos block of an XML element, using the revisionsByKey and
 * flagsByKey maps inherited from RevisionMap, both keyed by source project id. Each
 * MergedRevisionInfo child carries a project id, a revision string and an optional last-merged
 * number. read, write, serialize and the add methods are thin entry points onto the same logic.
 */
package app.net.session;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.checkin.serial.RevisionMap;
import app.util.Logger;
import app.xml.XmlElement;

public class MergedRevisionSerializer extends RevisionMap {

  private static final String TAG_MERGED_REVISION_INFOS = "MergedRevisionInfos";
  private static final String TAG_MERGED_REVISION_INFO = "MergedRevisionInfo";
  private static final String FROM_PROJECT_ID = "fromProjectId";
  private static final String REVISION = "revision";
  private static final String LAST_MERGED_REVISION = "lastMergedRevision";


  /**
   * Any exception while reading is logged and stops processing, leaving the entries read so far in
   * the maps.
   */
  public void readMergedRevisions(XmlElement rootElem) {
    try {
      XmlElement mergedRevInfos = rootElem.getChild(TAG_MERGED_REVISION_INFOS, 0);
      if (mergedRevInfos != null) {
        int nInfos = mergedRevInfos.countChildren(TAG_MERGED_REVISION_INFO);
        for (int i = 0; i < nInfos; i++) {
          XmlElement revInfoElem = mergedRevInfos.getChild(TAG_MERGED_REVISION_INFO, i);
          String projectId = nullToEmpty(revInfoElem.getAttribute(FROM_PROJECT_ID));
          String revision = revInfoElem.getAttribute(REVISION);
          String lastMergedRevision = revInfoElem.getAttribute(LAST_MERGED_REVISION);
          revisionsByKey.put(projectId, this.parseRevisionString(revision));
          try {
            // A value that does not parse is logged and only the flag is dropped; the revisions
            // were already stored on the line above.
            int flag = Integer.parseInt(lastMergedRevision);
            flagsByKey.put(projectId, new Integer(flag));
          } catch (NumberFormatException ex) {
            Logger.logError(ex);
          }
        } //end for(;;)
      } //end if(mergedRevInfos!=null)
    } catch (Exception ex) {
      Logger.logError(ex);
    }
  }


  public boolean writeMergedRevisions(XmlElement rootElem, boolean zipped) {
    boolean validResult = true;
    // With no revisions, no block is added and false is returned.
    if (!this.revisionsByKey.isEmpty()) {
      XmlElement mergedRevInfos = rootElem.addChild(TAG_MERGED_REVISION_INFOS);
      Set keys = this.revisionsByKey.keySet();
      for (Iterator ir = keys.iterator(); ir.hasNext();) {
        String projectId = (String) ir.next();
        List list = (List) revisionsByKey.get(projectId);
        // formatRevisions runs before the emptiness check below, so it also receives null or empty
        // lists.
        String revision = this.formatRevisions(list, zipped);
        Integer nLastMergedRevision = (Integer) flagsByKey.get(projectId);
        // Projects whose list is null or empty are skipped but still count as a valid result.
        if (list != null && list.size() > 0) {
          XmlElement revInfoElem = mergedRevInfos.addChild(TAG_MERGED_REVISION_INFO);
          revInfoElem.setAttribute(FROM_PROJECT_ID, projectId);
          revInfoElem.setAttribute(REVISION, revision);
          // Only positive numbers are written; zero or a missing flag leaves the attribute out.
          if (nLastMergedRevision != null && nLastMergedRevision.intValue() > 0) {
            String strFlag = "" + nLastMergedRevision.intValue();
            revInfoElem.setAttribute(LAST_MERGED_REVISION, strFlag);
          }
        }
      } //end for
    } else {
      validResult = false;
    }
    return validResult;
  }


  // The names the merge result serializer and the commit code call.

  public void read(XmlElement rootElem) {
    readMergedRevisions(rootElem);
  }

  public boolean write(XmlElement rootElem, boolean zipped) {
    return writeMergedRevisions(rootElem, zipped);
  }

  public boolean serialize(XmlElement rootElem, boolean zipped) {
    return writeMergedRevisions(rootElem, zipped);
  }

  /** Merges the revisions into the project's list (see putRevisions). */
  public void addRevisions(String projectId, int[] revisions) {
    putRevisions(projectId, revisions);
  }

  public void addRevision(String projectId, int revision) {
    putRevisions(projectId, new int[] {revision});
  }
}
